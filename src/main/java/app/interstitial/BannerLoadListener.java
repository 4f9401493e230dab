package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

/**
 * Load callbacks for the banner image, carrying the ad data and timer for its click handler.
 */
public class BannerLoadListener implements b3.e_2<Drawable> {
    public final AdData model;
    public final FailedInterstitial activity;
    public final CountDownTimer timer;

    public BannerLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public boolean b(l2.r_2 exception, Object model, c3.i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        // Only a successful load makes the banner clickable.
        activity.findViewById(R.id.adBannerQureka).setOnClickListener(new BannerClickListener(this));
        return false;
    }
}
