/*
 * Reacts to a logo tap by copying the ad's type and open link from its load callback into a new
 * AdClickInfo. It then passes that, with the callback's activity, to ActionLauncher.
 */
package ads.bignative;

import android.view.View;

import model.AdClickInfo;

import util.ActionLauncher;

public class PredchampLogoClickListener implements View.OnClickListener {

    public final PredchampLogoLoadCallback callback;

    public PredchampLogoClickListener(PredchampLogoLoadCallback callback) {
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
