package app.interstitial;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Countdown of the full-screen predchamp ad: shows the remaining seconds, then the close button.
 */
public class PredchampFullTimer extends ImageCountdownTimer {
    public PredchampFullTimer(FailedInterstitial activity, long totalMs, long stepMs) {
        super(activity, totalMs, stepMs);
    }
}
