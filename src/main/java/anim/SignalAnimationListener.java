package anim;

import android.animation.ValueAnimator;

import com.belvitor.freewifianywhere.WifiSignalActivity;

/**
 * Fills the circle bar of WifiSignalActivity from 0 up to the current signal level on each frame
 * of its repeating 0-100 animation; values above the level are not shown.
 */
public class SignalAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WifiSignalActivity activity;

    public SignalAnimationListener(WifiSignalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (value <= activity.updateSignalLevel(activity)) {
            WifiSignalActivity.progressBar.setProgress(value);
        }
    }
}
