/*
 * Reacts to AdMob interstitial events for an AdManager. When the ad is closed it requests the next
 * ad into owner.admobInterstitial, tells the owner, and clears the shared AdManager.adShowing
 * flag; the load, failure and open events only log or do nothing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdmobInterstitialListener extends AdListener {

    public final AdManager owner;

    public AdmobInterstitialListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.e("AppManage", "Admob onAdLoaded: ");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("AppManage", "Admob onAdFailedToLoad: ");

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial once this one is closed
        this.owner.admobInterstitial.loadAd(new AdRequest.Builder().build());
        // owner.onAdClosed runs before adShowing is cleared, so any code it calls still sees
        // adShowing as true.
        this.owner.onAdClosed();
        AdManager.adShowing = false;
        Log.e("AppManage", "Admob onAdClosed: ");
    }
}
