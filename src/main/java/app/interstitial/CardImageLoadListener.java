package app.interstitial;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

import java.util.List;

/**
 * Load callbacks for the card icon beside the description, carrying what the card's click handler
 * needs.
 */
public class CardImageLoadListener implements b3.e_2<Drawable> {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    public final List items;
    public final int position;

    public CardImageLoadListener(FailedInterstitial activity, CountDownTimer timer, List items, int position) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.position = position;
    }

    @Override
    public boolean b(l2.r_2 exception, Object model, c3.i_2 target, boolean isFirstResource) {
        // If the icon fails, its card is hidden and the description text is enlarged to 35sp.
        activity.findViewById(R.id.cvPersonalImageIcon).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescription)).setTextSize(35.0f);
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        // On success the card slides in, with 1000 passed to slideDownIn, and only then becomes
        // clickable.
        activity.slideDownIn(activity.findViewById(R.id.cvPersonalImageIcon), 1000);
        activity.findViewById(R.id.cvPersonalImageIcon).setOnClickListener(new CardImageClickListener(this));
        return false;
    }
}
