package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

/**
 * Load callbacks for the full-screen logo, carrying the ad data and timer for its click handler.
 */
public class LogoLoadListener implements b3.e_2<Drawable> {
    public final AdData model;
    public final FailedInterstitial activity;
    public final CountDownTimer timer;

    public LogoLoadListener(FailedInterstitial activity, AdData model, CountDownTimer timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
    }

    @Override
    public boolean b(l2.r_2 exception, Object model, c3.i_2 target, boolean isFirstResource) {
        // A logo that fails to load is hidden.
        activity.findViewById(R.id.ivLogoFullScreen).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        // A loaded logo gets the click handler that launches the ad.
        activity.findViewById(R.id.ivLogoFullScreen).setOnClickListener(new LogoClickListener(this));
        return false;
    }
}
