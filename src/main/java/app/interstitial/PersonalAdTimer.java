package app.interstitial;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Countdown of the personal ad card: back and close stay locked until it finishes.
 */
public class PersonalAdTimer extends LoadingFlagTimer {
    public PersonalAdTimer(FailedInterstitial activity, long totalMs, long stepMs) {
        super(activity, totalMs, stepMs);
    }
}
