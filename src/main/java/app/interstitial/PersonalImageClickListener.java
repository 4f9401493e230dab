/*
 * Click handler for the personal ad image. Unlike the handlers built from a load listener or a
 * wrapper, it receives the screen, the ad data and the timer directly.
 */
package app.interstitial;

import android.os.CountDownTimer;
import android.view.View;

import app.ads.AdManager;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import util.ActionLauncher;
import model.AdClickInfo;

public class PersonalImageClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public final AdData model;
    public final CountDownTimer timer;

    public PersonalImageClickListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        // Launches the ad first, then finishes the timer if present, clears adShowing and closes the
        // screen with a fade.
        AdClickInfo info = new AdClickInfo();
        // Only the ad's type and openLink are copied into the AdClickInfo that ActionLauncher
        // uses.
        info.type = model.type;
        info.openLink = model.openLink;
        ActionLauncher.launch(activity.activity, info);
        // The timer may be null. Calling onFinish by hand after cancel still runs its end step,
        // which cancel alone would skip.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        AdManager.adShowing = false;
        activity.finish();
        // Applied after finish, so the fade covers the closing transition.
        activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
