/*
 * Click handler that sends every click on its view to the screen's onBackPressed, so the close
 * button works like the back key.
 */
package app.interstitial;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class CloseButtonListener implements View.OnClickListener {
    public final FailedInterstitial activity;

    public CloseButtonListener(FailedInterstitial activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
