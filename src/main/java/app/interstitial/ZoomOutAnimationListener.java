/*
 * Animation listener that makes its view visible when the first animation starts and, when that
 * animation ends, starts a zoom_out animation on the same view.
 */
package app.interstitial;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

public class ZoomOutAnimationListener implements Animation.AnimationListener {
    public final FailedInterstitial activity;
    public final View view;

    public ZoomOutAnimationListener(FailedInterstitial activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is loaded with the application context and is started only after the first
        // animation has ended.
        Animation zoomOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
        // setFillAfter(true) keeps the view in zoom_out's final state after the animation ends,
        // instead of returning to its original state.
        zoomOut.setFillAfter(true);
        view.startAnimation(zoomOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view is made visible as the animation starts, so it can be hidden beforehand and
        // still show during the animation.
        view.setVisibility(View.VISIBLE);
    }
}
