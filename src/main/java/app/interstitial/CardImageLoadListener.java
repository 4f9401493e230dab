/*
 * Glide listener for the small personal-ad icon card. If the image fails to load, it hides the
 * card and enlarges the description text. If it loads, it slides the card in and makes it
 * clickable.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

import java.util.List;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CardImageLoadListener implements RequestListener<Drawable> {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    /**
     * Raw list read by position. Both are stored so the click handler created on success, which
     * receives this listener, can reach them.
     */
    public final List items;
    public final int position;

    public CardImageLoadListener(FailedInterstitial activity, CountDownTimer timer, List items, int position) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE removes the card from the layout entirely. The description text size is then set to
        // 35, in the TextView default unit of sp.
        activity.findViewById(R.id.cvPersonalImageIcon).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescription)).setTextSize(35.0f);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The card animation and its click handler are both set up only after the drawable is
        // available.
        activity.slideDownIn(activity.findViewById(R.id.cvPersonalImageIcon), 1000);
        activity.findViewById(R.id.cvPersonalImageIcon).setOnClickListener(new CardImageClickListener(this));
        return false;
    }
}
