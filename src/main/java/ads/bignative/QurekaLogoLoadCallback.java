package ads.bignative;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvitor.freewifianywhere.R;

import app.interstitial.AdData;

/**
 * Holds the view, ad data and activity that a logo tap needs. The click listener reads them back
 * through this object.
 */
public class QurekaLogoLoadCallback implements b3.e_2 {
    public final BigNativeAdView adView;
    public final AdData adData;
    public final Activity activity;

    public QurekaLogoLoadCallback(BigNativeAdView sponsoredRVItemView, AdData adData, Activity activity) {
        this.adView = sponsoredRVItemView;
        this.adData = adData;
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, c3.i_2 target, i2.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        adView.view.findViewById(R.id.adBigNativeLogo).setOnClickListener(new QurekaLogoClickListener(this));
        return false;
    }

    @Override
    public boolean b(l2.r_2 e, Object model, c3.i_2 target, boolean isFirstResource) {
        adView.view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        return false;
    }
}
