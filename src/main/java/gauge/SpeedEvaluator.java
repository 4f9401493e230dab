package gauge;

import android.animation.TypeEvaluator;

import com.belvitor.freewifianywhere.SpeedometerGauge;

/**
 * Interpolates the gauge reading linearly between the animator's start and end values.
 */
public class SpeedEvaluator implements TypeEvaluator<Double> {
    public final SpeedometerGauge gauge;

    public SpeedEvaluator(SpeedometerGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public Double evaluate(float fraction, Double startValue, Double endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
