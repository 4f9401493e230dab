package app.interstitial;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

/**
 * Load callbacks for the centered icon; a successful load needs no action here.
 */
public class CenterImageLoadListener implements b3.e_2<Drawable> {
    public final FailedInterstitial activity;

    public CenterImageLoadListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public boolean b(l2.r_2 exception, Object model, c3.i_2 target, boolean isFirstResource) {
        // If the icon fails, its card is hidden and the centered description is enlarged to 35sp.
        activity.findViewById(R.id.cvPersonalImageIconCenter).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescriptionCenter)).setTextSize(35.0f);
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        return false;
    }
}
