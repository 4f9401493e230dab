/*
 * Listens to the Glide request for the banner image of the second JSON source. A successful load
 * attaches a click listener to the banner, so the banner opens the ad only once its image is
 * visible. A failed load hides the banner view instead.
 */
package ads.bignative;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvitor.freewifianywhere.R;

import app.interstitial.AdData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PredchampBannerLoadCallback implements RequestListener {
    public final BigNativeAdView adView;
    public final AdData adData;
    public final Activity activity;

    public PredchampBannerLoadCallback(BigNativeAdView sponsoredRVItemView, AdData adData, Activity activity) {
        this.adView = sponsoredRVItemView;
        this.adData = adData;
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        adView.view.findViewById(R.id.adBigNativeBanner).setOnClickListener(new PredchampBannerClickListener(this));
        // Returning false lets Glide go on to place the image in the target view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        adView.view.findViewById(R.id.adBigNativeBanner).setVisibility(View.GONE);
        // Returning false leaves the target's usual failure handling to Glide.
        return false;
    }
}
