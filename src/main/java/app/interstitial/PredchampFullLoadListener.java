package app.interstitial;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Load callbacks for the full-screen predchamp logo: hidden on failure, opens the ad once loaded.
 */
public class PredchampFullLoadListener extends LogoLoadListener {
    public PredchampFullLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        super(activity, model, timer);
    }
}
