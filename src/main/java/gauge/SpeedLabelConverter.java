/*
 * Labels each major gauge tick with its value rounded to a whole number, e.g. 19.6 becomes "20"
 * and 40.0 becomes "40".
 */
package gauge;

import com.belvitor.freewifianywhere.RouterinfoAct;
import com.belvitor.freewifianywhere.SpeedometerGauge;

/**
 * Labels RouterinfoAct's gauge ticks with their whole value.
 */
public class SpeedLabelConverter implements SpeedometerGauge.LabelConverter {
    public final RouterinfoAct activity;

    public SpeedLabelConverter(RouterinfoAct activity) {
        this.activity = activity;
    }

    @Override
    public String getLabelFor(double progress, double maxProgress) {
        // Math.round returns a long, which is narrowed to int before it is turned into text.
        return String.valueOf((int) Math.round(progress));
    }
}
