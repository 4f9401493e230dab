/*
 * Makes a card visible as soon as its animation starts, so the card can stay hidden until it
 * slides in. The end and repeat callbacks do nothing.
 */
package app.interstitial;

import android.view.View;
import android.view.animation.Animation;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Shows the top card when its slide-in starts.
 */
public class TopAdAnimationListener implements Animation.AnimationListener {
    public final FailedInterstitial activity;
    public final View view;

    public TopAdAnimationListener(FailedInterstitial activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Making the view visible at the start rather than at the end means the card is seen while
        // it moves in.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
