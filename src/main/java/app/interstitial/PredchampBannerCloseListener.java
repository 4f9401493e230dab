/*
 * Close handling for a FailedInterstitial screen, all inherited from CloseButtonListener without
 * changes.
 */
package app.interstitial;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class PredchampBannerCloseListener extends CloseButtonListener {
    public PredchampBannerCloseListener(FailedInterstitial activity) {
        super(activity);
    }
}
