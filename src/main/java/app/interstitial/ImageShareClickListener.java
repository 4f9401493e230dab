/*
 * Click handler that FullImageLoadListener attaches to the full-screen image. It reads the ad's
 * type, link and timer, and the screen, from that listener.
 */
package app.interstitial;

import android.view.View;

import app.ads.AdManager;
import com.belvitor.freewifianywhere.R;
import util.ActionLauncher;
import model.AdClickInfo;

public class ImageShareClickListener implements View.OnClickListener {
    public final FullImageLoadListener holder;

    public ImageShareClickListener(FullImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The ad is launched first; then the timer is finished, adShowing cleared and the screen
        // closed with a fade.
        AdClickInfo info = new AdClickInfo();
        info.type = holder.model.type;
        info.openLink = holder.model.openLink;
        ActionLauncher.launch(holder.activity.activity, info);
        // The timer may be null. Calling onFinish after cancel runs its end step now, because
        // cancel by itself never calls onFinish.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer.onFinish();
        }
        AdManager.adShowing = false;
        holder.activity.finish();
        // Called after finish, so the fade applies to the closing transition.
        holder.activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
