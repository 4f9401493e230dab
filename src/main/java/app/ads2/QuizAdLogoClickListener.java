/*
 * Click handler that QuizAdLogoLoadListener attaches to the logo after the image loads. It reads
 * the ad and activity from that holder and launches the same action as the call-to-action.
 */
package app.ads2;

import android.view.View;

import model.AdClickInfo;

import util.ActionLauncher;

public class QuizAdLogoClickListener implements View.OnClickListener {
    public final QuizAdLogoLoadListener holder;

    public QuizAdLogoClickListener(QuizAdLogoLoadListener holder) {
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
