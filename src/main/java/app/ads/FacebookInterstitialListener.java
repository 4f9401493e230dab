/*
 * Tracks Audience Network interstitial events for an AdManager. It sets the shared
 * AdManager.adShowing flag when the ad is displayed and clears it on dismissal, after loading the
 * next ad into owner.facebookInterstitial and notifying the owner.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class FacebookInterstitialListener extends AbstractAdListener {

    public final AdManager owner;

    public FacebookInterstitialListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("AppManage", "FB onAdLoaded: ");
        super.onAdLoaded(ad);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
        Log.e("AppManage", "FB onInterstitialDisplayed: ");
        // This flag is the same static one the AdMob listeners clear, so it reflects whichever
        // network is showing an ad.
        AdManager.adShowing = true;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        // The next ad is requested before the owner is notified, so it is already loading by the
        // time the owner reacts.
        this.owner.facebookInterstitial.loadAd();
        this.owner.onAdClosed();
        AdManager.adShowing = false;
        Log.e("AppManage", "FB onInterstitialDismissed: ");
    }
}
