/*
 * Glide callbacks for the logo on the FailedInterstitial screen. If the load fails, the logo is
 * removed from the layout. If it succeeds, the logo becomes clickable with a
 * PredchampBannerInstallListener carrying the ad model and countdown timer. So the logo only acts
 * as an install button once its image is there.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Load callbacks for the predchamp-with-banner logo: hidden on failure, opens the ad once loaded.
 */
public class PredchampBannerLogoLoadListener implements RequestListener<Drawable> {
    public final FailedInterstitial activity;
    public final AdData model;
    public final CountDownTimer timer;

    public PredchampBannerLogoLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.findViewById(R.id.ivLogo).setVisibility(View.GONE);
        // Returning false lets Glide go on and apply its own error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // this.model is needed because the callback's model parameter, which is Glide's load
        // source, shadows the field. Returning false lets Glide still put the drawable into the
        // view.
        activity.findViewById(R.id.ivLogo).setOnClickListener(new PredchampBannerInstallListener(activity, this.model, timer));
        return false;
    }
}
