package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.belvitor.freewifianywhere.R;

import q4.j5_2;

public class SmallAdmobNativeBinder implements o3.k_2.a {
    public final ViewGroup container;

    public SmallAdmobNativeBinder(AdManager owner, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void f(o3.k_2 unifiedNativeAd) {
        Log.e("SmallNative", "onUnifiedNativeAdLoaded: ");
        Activity activity = AdManager.currentActivity;
        ViewGroup container = this.container;
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_small_nativ_admob, null);
        container.removeAllViews();
        container.addView(adView);
        UnifiedNativeAdView unifiedAdView = adView.findViewById(R.id.uadview);
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.Personalad_app_icon));
        unifiedAdView.setStarRatingView(unifiedAdView.findViewById(R.id.ad_starsPersonal));
        unifiedAdView.setAdvertiserView(unifiedAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.d());
        if (unifiedNativeAd.b() == null) {
            unifiedAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.b());
        }
        if (unifiedNativeAd.c() == null) {
            unifiedAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getCallToActionView()).setText(unifiedNativeAd.c());
        }
        j5_2 nativeAdAlternate = (j5_2)unifiedNativeAd;
        if (nativeAdAlternate.c == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView())
                    .setImageDrawable(nativeAdAlternate.c.b);
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.e() == null) {
            unifiedAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedAdView.getStarRatingView()).setRating(unifiedNativeAd.e().floatValue());
            unifiedAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.a() == null) {
            unifiedAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedAdView.getAdvertiserView()).setText(unifiedNativeAd.a());
            unifiedAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        unifiedAdView.setNativeAd(unifiedNativeAd);
    }
}
