/*
 * Opens the ad behind the call-to-action button. Each tap builds a new AdClickInfo from the stored
 * ad's type and open link and passes it, with the stored activity, to ActionLauncher.
 */
package ads.bignative;

import android.app.Activity;
import android.view.View;

import app.interstitial.AdData;

import model.AdClickInfo;

import util.ActionLauncher;

public class QurekaCallToActionClickListener implements View.OnClickListener {

    public final AdData adData;
    public final Activity activity;

    public QurekaCallToActionClickListener(BigNativeAdView adView, AdData adData, Activity activity) {
        this.adData = adData;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.type = adData.type;
        adClickInfo.openLink = adData.openLink;
        ActionLauncher.launch(activity, adClickInfo);
    }
}
