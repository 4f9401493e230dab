/*
 * A screen reached after the splash that preloads interstitials, shows a native ad and lists more
 * apps in a grid. When AdManager.adStatus is nonzero, each ad network whose status is 1 and whose
 * id is non-empty gets a new interstitial stored on the AdManager instance. The grid adapter and
 * the item click listener share the list from getMoreApps, and the start button opens
 * MainsplshActivity once checkConnection passes. Back follows the same rule as MainsplshActivity
 * but adds a slide transition.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.belvitor.freewifianywhere.R;

import adapter.MoreAppsAdapter;

import app.ads.AdManager;
import app.ads.AdmobInterstitialListener;
import app.ads.AppInfo;
import app.ads.FacebookInterstitialListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import listeners.GridAdapterRunnable;
import listeners.MoreAppsItemClickListener;

import network.NetworkUtils;

public class StartActivity extends AppCompatActivity {

    public Activity activity;
    public boolean backPressedOnce = false;
    public int cnt = 0;

    @Override
    public void onBackPressed() {
        // A nonzero more-apps count or a live network goes to BackActivity with a slide; otherwise
        // two presses within 2000 ms are needed to close the task.
        if (cnt != 0 || NetworkUtils.isNetworkAvailable(this)) {
            Intent bIntent = new Intent(this, BackActivity.class);
            startActivity(bIntent);
            overridePendingTransition(R.anim.lefttoright, R.anim.rightofleft);
            finish();
        } else {
            if (backPressedOnce) {
                finishAffinity();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }

    }

    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = StartActivity.this;

        // preload the AdMob and Facebook interstitials when they are enabled
        AdManager adManager = AdManager.getInstance(StartActivity.this);
        String admobId = AdManager.admobInterstitialId;
        String facebookId = AdManager.facebookInterstitialId;
        if (AdManager.adStatus != 0) {
            // Both networks can load at the same time; each ad replaces any earlier one held in
            // the same AdManager field.
            if (AdManager.admobInterstitialStatus == 1 && !admobId.isEmpty()) {
                adManager.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adManager.admobInterstitial.setAdUnitId(admobId);
                adManager.admobInterstitial.loadAd(new AdRequest.Builder().build());
                adManager.admobInterstitial.setAdListener(new AdmobInterstitialListener(adManager));
            }
            if (AdManager.facebookInterstitialStatus == 1 && !facebookId.isEmpty()) {
                InterstitialAd ad = new InterstitialAd(this, facebookId);
                adManager.facebookInterstitial = ad;
                // The Facebook listener is attached through the load config rather than set on the
                // ad itself.
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(adManager)).build());
            }
        }

        // Nativelayout and layout add

        AdManager.getInstance(StartActivity.this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.admobNativeId, "");

        gridView = findViewById(R.id.grid_More_Apps);
        // getMoreApps is called twice; cnt reflects the first call and the grid uses the list from
        // the second.
        cnt = AdManager.getInstance(StartActivity.this).getMoreApps().size();
        // more apps grid View

        List<AppInfo> listdata = AdManager.getInstance(StartActivity.this).getMoreApps();
        MoreAppsAdapter gridViewAdapter = new MoreAppsAdapter(this, listdata);

        // runOnUiThread runs at once when called on the UI thread, as in onCreate, so the adapter
        // runnable finishes before the click listener is set.
        activity.runOnUiThread(new GridAdapterRunnable(this, gridViewAdapter));

        gridView.setOnItemClickListener(new MoreAppsItemClickListener(this, listdata));

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(activity)) {
                    Intent i = new Intent(getApplicationContext(), MainsplshActivity.class);
                    startActivity(i);
                }
            }
        });
        View circleImageView = findViewById(R.id.start);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The bounce animation on the start button runs once, when the screen is created.
        circleImageView.startAnimation(myAnim);

    }
}
