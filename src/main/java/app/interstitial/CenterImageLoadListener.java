/*
 * Glide listener for the centered ad icon. Only a failed load changes the layout; a successful
 * load is left entirely to Glide.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CenterImageLoadListener implements RequestListener<Drawable> {
    public final FailedInterstitial activity;

    public CenterImageLoadListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the icon card is set to GONE, so it takes no space, and the centered
        // description's text size grows to 35.
        activity.findViewById(R.id.cvPersonalImageIconCenter).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescriptionCenter)).setTextSize(35.0f);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Success attaches no click handler here, unlike CardImageLoadListener. Returning false
        // lets Glide set the drawable.
        return false;
    }
}
