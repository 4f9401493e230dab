/*
 * Click handler whose ad data, timer and owning screen come from a
 * FailedInterstitial.OuterShareWrapper instead of from a Glide load listener.
 */
package app.interstitial;

import android.view.View;

import app.ads.AdManager;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import util.ActionLauncher;
import model.AdClickInfo;

public class OuterShareClickListener implements View.OnClickListener {
    /**
     * The wrapper provides the ad data (data), the screen to close (owner) and a timer that may be
     * null.
     */
    public final FailedInterstitial.OuterShareWrapper wrapper;

    public OuterShareClickListener(FailedInterstitial.OuterShareWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        // Launches the ad, then finishes the timer if present, clears adShowing and closes the owner
        // with a fade.
        AdClickInfo info = new AdClickInfo();
        info.type = wrapper.data.type;
        info.openLink = wrapper.data.openLink;
        // The ad is launched with owner.activity, before the owner is finished.
        ActionLauncher.launch(wrapper.owner.activity, info);
        // Calling onFinish after cancel runs the timer's end step at once, since cancel by itself
        // skips it.
        if (wrapper.timer != null) {
            wrapper.timer.cancel();
            wrapper.timer.onFinish();
        }
        AdManager.adShowing = false;
        wrapper.owner.finish();
        wrapper.owner.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
