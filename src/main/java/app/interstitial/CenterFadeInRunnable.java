/*
 * Runnable that fades in four views of the centered ad layout through the screen's fadeIn helper:
 * the description, the star row, the store row and the close/install button row.
 */
package app.interstitial;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

public class CenterFadeInRunnable implements Runnable {
    public final FailedInterstitial activity;

    public CenterFadeInRunnable(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // In this code all four fades start in the same run, one after another, with no delay
        // between them.
        activity.fadeIn(activity.findViewById(R.id.adPersonalDescriptionCenter));
        activity.fadeIn(activity.findViewById(R.id.adPersonalLlStarCenter));
        activity.fadeIn(activity.findViewById(R.id.adPersonalLlPlayStoreCenter));
        activity.fadeIn(activity.findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
    }
}
