/*
 * Glide listener for the banner ad image. It holds the ad data, the screen and the countdown
 * timer, so the click handler it installs can reach them through this object.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BannerLoadListener implements RequestListener<Drawable> {
    public final AdData model;
    public final FailedInterstitial activity;
    public final CountDownTimer timer;

    public BannerLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // When the load fails, no click handler is attached to the banner. Returning false leaves
        // failure handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The banner only gets its click handler here, after the image is ready; until then this
        // listener has attached none.
        activity.findViewById(R.id.adBannerQureka).setOnClickListener(new BannerClickListener(this));
        // Returning false lets Glide put the drawable on the target as usual.
        return false;
    }
}
