package app.interstitial;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * The full-screen predchamp call to action: launches the ad and closes the screen.
 */
public class PredchampFullClickListener extends PersonalImageClickListener {
    public PredchampFullClickListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        super(activity, model, timer);
    }
}
