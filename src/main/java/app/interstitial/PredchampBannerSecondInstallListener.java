package app.interstitial;

import android.os.CountDownTimer;
import android.view.View;

import com.belvitor.freewifianywhere.R;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * The second install button of the predchamp-with-banner layout does what the first one does.
 */
public class PredchampBannerSecondInstallListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;

    public PredchampBannerSecondInstallListener(FailedInterstitial activity, CountDownTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.adInstallBtn0Qureka).performClick();
    }
}
