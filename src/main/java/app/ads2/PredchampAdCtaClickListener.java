/*
 * Opens the "predchamp" ad when its call-to-action is tapped. It copies the ad's type and openLink
 * into a new AdClickInfo and hands that, with the activity, to ActionLauncher.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import model.AdClickInfo;

import util.ActionLauncher;

import app.interstitial.AdData;

public class PredchampAdCtaClickListener implements View.OnClickListener {
    public final AdData ad;
    public final Activity activity;

    public PredchampAdCtaClickListener(FailedSmallNative view, AdData ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh AdClickInfo on each click, filled from the ad fields as they are at click time.
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.type = ad.type;
        clickInfo.openLink = ad.openLink;
        ActionLauncher.launch(activity, clickInfo);
    }
}
