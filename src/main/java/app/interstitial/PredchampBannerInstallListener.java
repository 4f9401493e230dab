package app.interstitial;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * The predchamp-with-banner install button: launches the ad and closes the screen.
 */
public class PredchampBannerInstallListener extends PersonalImageClickListener {
    public PredchampBannerInstallListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        super(activity, model, timer);
    }
}
