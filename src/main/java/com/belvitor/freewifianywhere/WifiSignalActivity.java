/*
 * Shows details of the current Wi-Fi connection and a 0-100 signal gauge. onCreate fills the text
 * fields once. It registers a receiver that refreshes those fields, or sets them to "N/A", on each
 * connectivity change. It also starts a timer that recomputes the gauge from the RSSI every ten
 * seconds on the UI thread. Between onResume and onPause a repeating animator drives a separate
 * signal animation through SignalAnimationListener. The timer is cancelled on back and in
 * onDestroy, and the receiver is unregistered in onDestroy.
 */
package com.belvitor.freewifianywhere;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

import app.ads.AdManager;

import util.StringUtils;

import base.BaseActivity;

import anim.SignalAnimationListener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSignalActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of the activity; it is assigned in onCreate and
     * read by updateSignalLevel.
     */
    public static CircleProgressBar progressBar;
    public Activity activity;
    public ConnectivityReceiver connectivityReceiver;
    public TextView textChannel;
    public TextView textFrequency;
    public TextView textIp;
    public TextView textMac;
    public TextView textSpeed;
    public TextView textStatus;
    public WifiManager wifiManager;

    /**
     * Stops the periodic gauge refresh before passing the press to the dispatcher. If cancelling
     * throws, the press is still dispatched and the error printed.
     */
    @Override
    public void onBackPressed() {
        try {
            timer.cancel();
            backPressedDispatcher.onBackPressed();
        } catch (Exception e) {
            backPressedDispatcher.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * A java.util.Timer cannot be scheduled again once cancelled, so this one serves one activity
     * instance from onCreate until back or onDestroy.
     */
    public Timer timer = new Timer();
    /**
     * Created on first use in updateSignalLevel and used only to vary a full-strength reading
     * between 99 and 100.
     */
    public Random random;
    // The repeating animation of the signal bar, started on each resume.
    public ValueAnimator signalAnimator;

    @Override
    @SuppressLint({"WifiManagerLeak"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_signal);
        activity = this;
        AdManager.getInstance(this).showInterstitialAd(activity, new AdManager.AdCallback() {
            @Override
            public void onComplete() {

            }
        }, 0, "Facebookaudiencenetwork");
        // The native ad goes into the layout's native_container view, so setContentView must come
        // first.
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.admobNativeId, "");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectivityReceiver();
        // Registered here and unregistered in onDestroy. Its callbacks write to the text views,
        // which are looked up just below.
        registerReceiver(this.connectivityReceiver, intentFilter);
        this.textStatus = (TextView) findViewById(R.id.textStatus);
        this.textSpeed = (TextView) findViewById(R.id.textSpeed);
        this.textIp = (TextView) findViewById(R.id.textip);
        this.textMac = (TextView) findViewById(R.id.textmac);
        this.textFrequency = (TextView) findViewById(R.id.textfre);
        this.textChannel = (TextView) findViewById(R.id.textchannel);
        // Both run once here for an immediate reading. After that the timer refreshes the gauge
        // and the receiver refreshes the text.
        updateSignalLevel(activity);
        updateWifiInfo();
        progressBar = (CircleProgressBar) findViewById(R.id.bar1);
        getSystemService(Context.WIFI_SERVICE);
        // Zero delay, then every 10000 ms. The task runs on the Timer's own thread and hands the
        // update to the UI thread, which alone may touch the progress bar.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("Called Method", "Called Thread");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so the progress bar is only touched there, even
                        // though the timer fires on its own thread.
                        updateSignalLevel(activity);
                    }
                });
            }
        }, 0, 10000);
    }

    @Override
    public void onResume() {
        WifiInfo connectionInfo;
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String networkName = "";
        // The SSID is read only when the supplicant state is COMPLETED, meaning the device has
        // finished associating with a network; otherwise networkName stays empty.
        if (wifiManager != null && (connectionInfo = wifiManager.getConnectionInfo()) != null && SupplicantState.COMPLETED.equals(connectionInfo.getSupplicantState())) {
            String ssid = connectionInfo.getSSID();
            if (!TextUtils.isEmpty(ssid)) {
                // The platform reports a UTF-8 SSID wrapped in double quotes. Each quote is
                // stripped on its own, so "\"Home\"" becomes "Home" and an unquoted name passes
                // through unchanged.
                if (ssid.startsWith("\"")) {
                    ssid = ssid.substring(1);
                }
                if (ssid.endsWith("\"")) {
                    networkName = ssid.substring(0, ssid.length() - 1);
                } else {
                    networkName = ssid;
                }
            }
        }
        if (TextUtils.equals(networkName, "0x")) {
        }

        super.onResume();
        // A new animator is made on each resume, taking the place of the one onPause cancelled.
        signalAnimator = ValueAnimator.ofInt(new int[]{0, 100});
        signalAnimator.addUpdateListener(new SignalAnimationListener(WifiSignalActivity.this));
        // -1 repeats the 0-100 animation indefinitely, 4000 ms per cycle, until onPause cancels it.
        signalAnimator.setRepeatCount(-1);
        signalAnimator.setDuration(4000);
        signalAnimator.start();
    }

    // Maps the current RSSI to a 0-100 signal level shown on the progress bar.
    public int updateSignalLevel(Context context) {
        // The RSSI is shifted by 35 and then mapped piecewise, keeping the result within 0 to 100.
        // For example, -45 dBm gives -10, and -10 / 3 truncates to -3, so 97. -60 gives -25, then
        // 85. -70 gives -35, then (-35 + 30) * 4 + 80 = 60. -85 gives -50, then (-50 + 45) * 2 +
        // 20 = 10. -90 or lower gives 0.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // With a null manager the ternary yields null and getRssi throws; the catch turns that
            // into a return of 0 and leaves the bar unchanged. The same happens if progressBar has
            // not been assigned yet.
            int rssi = (wifiManager != null ? wifiManager.getConnectionInfo() : null).getRssi() + 35;

            if (random == null) {
                random = new Random();
            }
            // At -35 dBm or stronger the gauge reads 100 or 99 at random, since nextInt(2) returns
            // 0 or 1.
            if (rssi >= 0) {
                rssi = 100 - random.nextInt(2);
            } else if (rssi >= -20) {
                rssi = (rssi / 3) + 100;
            } else if (rssi >= -30) {
                rssi += 110;
            } else if (rssi >= -45) {
                rssi += 30;
                rssi = (rssi * 4) + 80;
            } else if (rssi >= -55) {
                rssi += 45;
                rssi = (rssi * 2) + 20;
            } else {
                rssi = 0;
            }
            progressBar.setProgress(rssi);
            return rssi;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @SuppressLint({"WifiManagerLeak", "NewApi"})
    public final void updateWifiInfo() {
        // Fills the text fields from one WifiInfo snapshot; only the link speed is read from a
        // second call.
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();

        // Raw RSSI in dBm, for example "-60dbm".
        this.textStatus.setText(connectionInfo.getRssi() + "dbm");
        StringBuilder speedText = StringUtils.newBuilder(" ").append(String.valueOf(((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getLinkSpeed()));
        speedText.append(" Mbps");
        this.textSpeed.setText(speedText.toString());

        // The IP address is stored as an int with the first octet in the lowest byte.
        StringBuilder ipText = StringUtils.newBuilder(" ");
        // Widening to long sign-extends negative values, but each octet is masked to 8 bits taken
        // from bits 0-31, so the result is unchanged. For example, 0x0501A8C0 gives 192.168.1.5.
        long ipAddress = (long) connectionInfo.getIpAddress();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.valueOf((int) (ipAddress & 255)));
        stringBuffer.append('.');
        stringBuffer.append(String.valueOf((int) ((ipAddress >> 8) & 255)));
        stringBuffer.append('.');
        stringBuffer.append(String.valueOf((int) ((ipAddress >> 16) & 255)));
        stringBuffer.append('.');
        stringBuffer.append(String.valueOf((int) ((ipAddress >> 24) & 255)));
        ipText.append(stringBuffer.toString());

        this.textIp.setText(ipText.toString());
        // When no BSSID is reported, the MAC field keeps its earlier text.
        if (connectionInfo.getBSSID() != null) {
            this.textMac.setText(StringUtils.newBuilder("").append(connectionInfo.getBSSID().toUpperCase()).toString());
        }
        // getFrequency exists from API 21; older devices show "N/A" for both frequency and
        // channel.
        if (Build.VERSION.SDK_INT >= 21) {
            StringBuilder frequencyText = StringUtils.newBuilder(" ").append(connectionInfo.getFrequency());
            frequencyText.append(" MHz");
            this.textFrequency.setText(frequencyText.toString());
            StringBuilder channelText = StringUtils.newBuilder("");
            // Maps the frequency in MHz to the Wi-Fi channel number.
            switch (connectionInfo.getFrequency()) {
                // ipAddress is reused here to hold the channel, since the IP text was already
                // built. The 2.4 GHz channels 1-13 are 5 MHz apart starting at 2412, 2484 is
                // channel 14, and the 5 GHz entries follow (frequency - 5000) / 5, so 5180 gives
                // 36.
                case 2412:
                    ipAddress = 1;
                    break;
                case 2417:
                    ipAddress = 2;
                    break;
                case 2422:
                    ipAddress = 3;
                    break;
                case 2427:
                    ipAddress = 4;
                    break;
                case 2432:
                    ipAddress = 5;
                    break;
                case 2437:
                    ipAddress = 6;
                    break;
                case 2442:
                    ipAddress = 7;
                    break;
                case 2447:
                    ipAddress = 8;
                    break;
                case 2452:
                    ipAddress = 9;
                    break;
                case 2457:
                    ipAddress = 10;
                    break;
                case 2462:
                    ipAddress = 11;
                    break;
                case 2467:
                    ipAddress = 12;
                    break;
                case 2472:
                    ipAddress = 13;
                    break;
                case 2484:
                    ipAddress = 14;
                    break;
                case 5170:
                    ipAddress = 34;
                    break;
                case 5180:
                    ipAddress = 36;
                    break;
                case 5190:
                    ipAddress = 38;
                    break;
                case 5200:
                    ipAddress = 40;
                    break;
                case 5210:
                    ipAddress = 42;
                    break;
                case 5220:
                    ipAddress = 44;
                    break;
                case 5230:
                    ipAddress = 46;
                    break;
                case 5240:
                    ipAddress = 48;
                    break;
                case 5250:
                    ipAddress = 50;
                    break;
                case 5260:
                    ipAddress = 52;
                    break;
                case 5270:
                    ipAddress = 54;
                    break;
                case 5280:
                    ipAddress = 56;
                    break;
                case 5290:
                    ipAddress = 58;
                    break;
                case 5300:
                    ipAddress = 60;
                    break;
                case 5310:
                    ipAddress = 62;
                    break;
                case 5320:
                    ipAddress = 64;
                    break;
                case 5500:
                    ipAddress = 100;
                    break;
                case 5510:
                    ipAddress = 102;
                    break;
                case 5520:
                    ipAddress = 104;
                    break;
                case 5530:
                    ipAddress = 106;
                    break;
                case 5540:
                    ipAddress = 108;
                    break;
                case 5550:
                    ipAddress = 110;
                    break;
                case 5560:
                    ipAddress = 112;
                    break;
                case 5570:
                    ipAddress = 114;
                    break;
                case 5580:
                    ipAddress = 116;
                    break;
                case 5590:
                    ipAddress = 118;
                    break;
                case 5600:
                    ipAddress = 120;
                    break;
                case 5610:
                    ipAddress = 122;
                    break;
                case 5620:
                    ipAddress = 124;
                    break;
                case 5630:
                    ipAddress = 126;
                    break;
                case 5640:
                    ipAddress = 128;
                    break;
                case 5660:
                    ipAddress = 132;
                    break;
                case 5670:
                    ipAddress = 134;
                    break;
                case 5680:
                    ipAddress = 136;
                    break;
                case 5690:
                    ipAddress = 138;
                    break;
                case 5700:
                    ipAddress = 140;
                    break;
                case 5710:
                    ipAddress = 142;
                    break;
                case 5720:
                    ipAddress = 144;
                    break;
                case 5745:
                    ipAddress = 149;
                    break;
                case 5755:
                    ipAddress = 151;
                    break;
                case 5765:
                    ipAddress = 153;
                    break;
                case 5775:
                    ipAddress = 155;
                    break;
                case 5785:
                    ipAddress = 157;
                    break;
                case 5795:
                    ipAddress = 159;
                    break;
                case 5805:
                    ipAddress = 161;
                    break;
                case 5825:
                    ipAddress = 165;
                    break;
                default:
                    // Any frequency not listed above is shown as the text "-1".
                    ipAddress = -1;
                    break;
            }
            channelText.append(String.valueOf(ipAddress));
            this.textChannel.setText(channelText.toString());

        } else {
            this.textFrequency.setText("N/A");
            this.textChannel.setText("N/A");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate and stops the timer, so no further task posts
        // to the finished activity. Exceptions are printed and teardown still reaches
        // super.onDestroy.
        try {
            unregisterReceiver(this.connectivityReceiver);
            this.timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onPause() {
        super.onPause();
        // Stops the animator started in onResume; onResume always runs before onPause, so the
        // field is set by then.
        signalAnimator.cancel();
    }

    /**
     * Inner class, so it writes straight to the outer activity's text views and calls its
     * updateWifiInfo.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, even though the filter only lists this one.
            if (!intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                return;
            }
            // A missing noConnectivity extra counts as connected. Visibility 0 is VISIBLE, so each
            // field is shown again after its text is refreshed.
            if (!intent.getBooleanExtra("noConnectivity", false)) {
                updateWifiInfo();
                WifiSignalActivity.this.textStatus.setVisibility(0);
                WifiSignalActivity.this.textSpeed.setVisibility(0);
                WifiSignalActivity.this.textIp.setVisibility(0);
                WifiSignalActivity.this.textMac.setVisibility(0);
                WifiSignalActivity.this.textFrequency.setVisibility(0);
                WifiSignalActivity.this.textChannel.setVisibility(0);
                return;
            }
            // On loss of connectivity the fields stay visible but read "N/A" until the next
            // connected broadcast.
            WifiSignalActivity.this.textStatus.setText("N/A");
            WifiSignalActivity.this.textSpeed.setText("N/A");
            WifiSignalActivity.this.textIp.setText("N/A");
            WifiSignalActivity.this.textMac.setText("N/A");
            WifiSignalActivity.this.textFrequency.setText("N/A");
            WifiSignalActivity.this.textChannel.setText("N/A");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the timer is cancelled just as it is on a
        // hardware back press.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
