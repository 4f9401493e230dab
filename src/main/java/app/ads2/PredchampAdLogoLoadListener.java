package app.ads2;

import android.app.Activity;
import android.view.View;

import com.belvitor.freewifianywhere.R;

import app.interstitial.AdData;

/**
 * Makes the loaded logo open the ad, or hides the logo when it fails to load.
 */
public class PredchampAdLogoLoadListener implements b3.e_2 {
    public final FailedSmallNative adView;
    public final AdData ad;
    public final Activity activity;

    public PredchampAdLogoLoadListener(FailedSmallNative view, AdData ad, Activity activity) {
        this.adView = view;
        this.ad = ad;
        this.activity = activity;
    }

    /**
     * On a failed load the logo is hidden. Both callbacks always return false.
     */
    @Override
    public boolean b(l2.r_2 e, Object model, c3.i_2 target, boolean isFirstResource) {
        adView.adView.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        return false;
    }

    /**
     * The click handler is attached only after the logo loads, so a logo that never loads never
     * opens the ad.
     */
    @Override
    public boolean a(Object resource, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        adView.adView.findViewById(R.id.adBigNativeLogo).setOnClickListener(new PredchampAdLogoClickListener(this));
        return false;
    }
}
