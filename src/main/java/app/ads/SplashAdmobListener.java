/*
 * Drives the splash-screen AdMob interstitial. Either way it opens the supplied next screen when
 * one is given: after loading it shows the ad, and after a failure it starts FailedInterstitial
 * with a slide-in transition. It also keeps AdManager.adShowing in step with the ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class SplashAdmobListener extends AdListener {

    public final Intent intent;
    public final Activity activity;
    public final InterstitialAd interstitial;

    public SplashAdmobListener(AdManager owner, Intent intent, Activity activity, InterstitialAd interstitial) {
        this.intent = intent;
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        // The next screen starts before show is called, so the interstitial appears above it; a
        // null intent just shows the ad.
        if (intent != null)
            this.activity.startActivity(intent);
        this.interstitial.show();
        AdManager.adShowing = true;
        Log.e("AppManage", "Splash Admob onAdLoaded: ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("AppManage", "Splash Admob onAdFailedToLoad: ");
        AdManager.adShowing = false;
        if (intent != null)
            this.activity.startActivity(intent);
        // FailedInterstitial starts after the optional next screen, so it sits on top.
        Intent i = new Intent(this.activity, FailedInterstitial.class);
        this.activity.startActivity(i);
        this.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fadeout);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        Log.e("AppManage", "Splash Admob onAdClosed: ");
        // Closing only clears the flag; no next interstitial is requested here.
        AdManager.adShowing = false;
    }
}
