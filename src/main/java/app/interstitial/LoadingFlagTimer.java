/*
 * Timer that keeps the screen's backPressLocked flag true while it runs and sets it back to false
 * when it finishes.
 */
package app.interstitial;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class LoadingFlagTimer extends CountDownTimer {
    public final FailedInterstitial activity;

    public LoadingFlagTimer(FailedInterstitial activity, long totalMs, long stepMs) {
        super(totalMs, stepMs);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.backPressLocked = false;
    }

    @Override
    public void onTick(long tick) {
        // The flag is set again on every tick. If the timer is cancelled, onFinish never runs and
        // the flag stays true.
        activity.backPressLocked = true;
    }
}
