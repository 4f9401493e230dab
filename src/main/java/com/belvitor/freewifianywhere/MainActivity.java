/*
 * Home screen that shows a small native ad and wires eight image buttons, each opening one of the
 * app's own screens or a system settings page. The in-app screens are IpInformation,
 * Page2Fragment, WifiSignalActivity and RouterinfoAct; the network-info and Wi-Fi-analysis buttons
 * also request an interstitial ad right after starting their screen. The Bluetooth, hotspot and
 * mobile-data launches are wrapped so a failing startActivity shows a toast instead.
 */
package com.belvitor.freewifianywhere;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import helpers.InterstitialListener;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Each is bound in onCreate and gets its own click listener there; the listeners share no
     * state.
     */
    public ImageView ipButton, signalStrengthButton, bluetoothButton, wifiAnalysisButton, wifiHotspotButton, mobileDataButton, wifiSettingsButton, networkInfoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ViewGroup adContainer = findViewById(R.id.small_native_container);
        AdManager.getInstance(this).showSmallNativeAd(adContainer, AdManager.admobNativeId, "");

        bluetoothButton = findViewById(R.id.btn_bluthoth);
        wifiHotspotButton = findViewById(R.id.btn_wifihots);
        wifiSettingsButton = findViewById(R.id.btn_wifisetting);
        mobileDataButton = findViewById(R.id.btn_mobiledata);
        signalStrengthButton = findViewById(R.id.btn_signalstr);
        wifiAnalysisButton = findViewById(R.id.btn_wifianalysis);
        ipButton = findViewById(R.id.btn_ip);
        networkInfoButton = findViewById(R.id.btn_netwokinfo);

        networkInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit Intent to this class starts it as an activity, so it must be
                // declared as one in the manifest.
                Intent intent = new Intent(MainActivity.this, Page2Fragment.class);
                startActivity(intent);

                // The next screen is started first and the interstitial is requested afterwards
                // from this activity, with an empty completion callback.
                AdManager.getInstance(MainActivity.this).showInterstitialAd(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        });

        ipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, IpInformation.class);
                startActivity(intent);
            }
        });

        bluetoothButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // A device without a Bluetooth settings screen makes startActivity throw,
                    // which lands in the catch and shows settings_not_found.
                    intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });

        wifiHotspotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // Addresses the TetherSettings class of the system Settings app by name.
                    // startActivity throws on devices where that class is absent or not
                    // exported, which is turned into a toast here.
                    intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        mobileDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    // Opens the system's data roaming settings; any failure to launch shows the
                    // airplane-mode toast.
                    MainActivity.this.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Check Mobile Data is not in Airplane Mode", Toast.LENGTH_SHORT).show();
                }
            }
        });
        signalStrengthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Failures here are only logged; the user sees no message.
                    MainActivity.this.startActivity(new Intent(MainActivity.this, WifiSignalActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wifiAnalysisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity mainActivity = MainActivity.this;
                    Intent intent = new Intent(mainActivity, RouterinfoAct.class);
                    mainActivity.startActivity(intent);

                    // Requested after the router screen is started; InterstitialListener is given
                    // this activity.
                    AdManager.getInstance(mainActivity).showInterstitialAd(mainActivity, new InterstitialListener(mainActivity), 0, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
