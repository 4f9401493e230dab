package gauge;

import android.animation.ValueAnimator;

import com.belvitor.freewifianywhere.SpeedometerGauge;

/**
 * Moves the gauge's needle to the animator's current value on each frame.
 */
public class SpeedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedometerGauge gauge;

    public SpeedUpdateListener(SpeedometerGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gauge.setSpeed((Double) animation.getAnimatedValue());
    }
}
