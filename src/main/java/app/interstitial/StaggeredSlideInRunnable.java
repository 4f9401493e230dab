/*
 * Runnable that slides four views of the personal ad layout up through the screen's slideUpIn
 * helper, from the description down to the close/install row.
 */
package app.interstitial;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

public class StaggeredSlideInRunnable implements Runnable {
    public final FailedInterstitial activity;

    public StaggeredSlideInRunnable(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The second argument rises with each view, 800, 1000, 1200 and 1500, so views lower in
        // the list get larger values.
        activity.slideUpIn(activity.findViewById(R.id.adPersonalDescription), 800);
        activity.slideUpIn(activity.findViewById(R.id.adPersonalLlStar), 1000);
        activity.slideUpIn(activity.findViewById(R.id.adPersonalLlPlayStore), 1200);
        activity.slideUpIn(activity.findViewById(R.id.adPersonalLlCloseInstallBtns), 1500);
    }
}
