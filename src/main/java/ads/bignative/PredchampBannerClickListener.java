/*
 * Reacts to a banner tap by copying the ad's type and open link from its load callback into a new
 * AdClickInfo. It then hands that, with the callback's activity, to ActionLauncher.
 */
package ads.bignative;

import android.view.View;

import model.AdClickInfo;

import util.ActionLauncher;

public class PredchampBannerClickListener implements View.OnClickListener {

    public final PredchampBannerLoadCallback callback;

    public PredchampBannerClickListener(PredchampBannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.type = callback.adData.type;
        adClickInfo.openLink = callback.adData.openLink;
        ActionLauncher.launch(callback.activity, adClickInfo);
    }
}
