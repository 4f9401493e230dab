/*
 * Click handler that makes its view act like the back key by forwarding every click to the
 * screen's onBackPressed.
 */
package app.interstitial;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class BackButtonListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public BackButtonListener(FailedInterstitial activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.onBackPressed(); }
}
