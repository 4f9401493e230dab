package com.belvitor.freewifianywhere;

import android.app.Activity;

import app.ads.AdManager;

/** IpInformation's back: the interstitial through AdManager, then the current screen is left. */
public class AdHelper {

    public static void show() {
        final Activity activity = AdManager.currentActivity;
        AdManager.getInstance(activity).showInterstitialAd(activity, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                activity.finish();
            }
        }, 0, "");
    }
}
