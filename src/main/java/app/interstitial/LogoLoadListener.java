/*
 * Glide listener for the full-screen logo. If the logo fails to load it is hidden; once it loads,
 * it gets a LogoClickListener that reads this listener's ad data, screen and timer.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LogoLoadListener implements RequestListener<Drawable> {
    public final AdData model;
    public final FailedInterstitial activity;
    public final CountDownTimer timer;

    public LogoLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE removes the logo from the layout instead of leaving an empty space. Returning false
        // leaves the rest of the failure handling to Glide.
        activity.findViewById(R.id.ivLogoFullScreen).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The logo only becomes clickable after its image is ready.
        activity.findViewById(R.id.ivLogoFullScreen).setOnClickListener(new LogoClickListener(this));
        return false;
    }
}
