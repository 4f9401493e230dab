/*
 * Countdown for the text ad. It shows the remaining whole seconds in tvTimer and, when it
 * finishes, replaces the timer text with the close button.
 */
package app.interstitial;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import util.StringUtils;

public class TextCountdownTimer extends CountDownTimer {
    public final FailedInterstitial activity;

    public TextCountdownTimer(FailedInterstitial activity, long totalMs, long stepMs) {
        super(totalMs, stepMs);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // This also runs when a click handler calls onFinish by hand after cancel, so the close
        // button appears at once.
        activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tvTimer).setVisibility(View.GONE);
    }

    /**
     * (tick + 1000) / 1000 rounds up to whole seconds. For example, 2999 ms shows 3 and 1 ms shows
     * 1, so the counter never shows 0 while ticking.
     */
    @Override
    public void onTick(long tick) {
        ((TextView) activity.findViewById(R.id.tvTimer))
                .setText(StringUtils.newBuilder("").append((tick + 1000L) / 1000L).toString());
    }
}
