/*
 * Click handler that PredchampAdLogoLoadListener attaches to the logo once the image loads. It
 * reads the ad and activity from that holder and launches the same type and openLink action as the
 * call-to-action.
 */
package app.ads2;

import android.view.View;

import model.AdClickInfo;

import util.ActionLauncher;

public class PredchampAdLogoClickListener implements View.OnClickListener {
    public final PredchampAdLogoLoadListener holder;

    public PredchampAdLogoClickListener(PredchampAdLogoLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.type = holder.ad.type;
        clickInfo.openLink = holder.ad.openLink;
        ActionLauncher.launch(holder.activity, clickInfo);
    }
}
