package com.pesonal.adsdk;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import network.NetworkUtils;

// Base of the launcher screen: the connection state that the retry dialog and its pollers share
public class ADS_SplashActivity extends AppCompatActivity {

    // "need_internet" of the stored config: without a connection the app waits on the retry dialog
    public static boolean needInternet = false;
    public boolean networkConnected = true;
    public Handler handler;
    // the ad config request URL
    public String configUrl;
    // the connection poller started with the screen
    public Runnable connectionPoller;

    @Override
    protected void onDestroy() {
        // the connection pollers re-post themselves every second: none may outlive the screen
        // (a splash that only opened a notification's link finished before it made the handler)
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }
}
