/*
 * Glide listener for the "qureka" logo. On success it attaches a QuizAdLogoClickListener, so the
 * logo opens the ad only after it has loaded. On failure it hides the logo view. Both callbacks
 * return false, so Glide still completes its own handling of the target.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import com.belvitor.freewifianywhere.R;

import app.interstitial.AdData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Makes the loaded logo open the ad, or hides the logo when it fails to load.
 */
public class QuizAdLogoLoadListener implements RequestListener {
    /**
     * Used only to find the logo view inside its inflated layout.
     */
    public final FailedSmallNative adView;
    public final AdData ad;
    public final Activity activity;

    public QuizAdLogoLoadListener(FailedSmallNative view, AdData ad, Activity activity) {
        this.adView = view;
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Hiding the logo view leaves the title and description in place.
        adView.adView.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The click listener receives this listener as holder so it can read ad and activity.
        adView.adView.findViewById(R.id.adBigNativeLogo).setOnClickListener(new QuizAdLogoClickListener(this));
        return false;
    }
}
