/*
 * Renders a loaded AdMob unified native ad into a given container. It inflates the ads_nativ_admob
 * layout, swaps it in as the container's only child, and registers each asset view with the
 * UnifiedNativeAdView. It then fills the views from the ad, hiding those whose asset is null, and
 * hands the ad to the view last.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.belvitor.freewifianywhere.R;

public class AdmobNativeBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ViewGroup container;

    /**
     * owner is not stored, so only the container is kept for the load callback.
     */
    public AdmobNativeBinder(AdManager owner, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The layout is inflated from the static AdManager.currentActivity, so that field must be
        // set before an ad finishes loading.
        Activity activity = AdManager.currentActivity;
        ViewGroup container = this.container;
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null parent no layout params come from the container; the view is attached by
        // addView below.
        View adView = inflater.inflate(R.layout.ads_nativ_admob, null);
        // Removing the old children first means a second loaded ad replaces the first rather than
        // stacking under it.
        container.removeAllViews();
        container.addView(adView);
        UnifiedNativeAdView unifiedAdView = adView.findViewById(R.id.uadview);
        // Every asset view is registered before setNativeAd below, because the ad can only be
        // bound to views the ad view already knows about.
        unifiedAdView.setMediaView(unifiedAdView.findViewById(R.id.ad_media));
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.Personalad_app_icon));
        unifiedAdView.setPriceView(unifiedAdView.findViewById(R.id.ad_price));
        unifiedAdView.setStarRatingView(unifiedAdView.findViewById(R.id.ad_starsPersonal));
        unifiedAdView.setStoreView(unifiedAdView.findViewById(R.id.ad_store));
        unifiedAdView.setAdvertiserView(unifiedAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        MediaView mediaView = unifiedAdView.getMediaView();
        // Media content is null when the ad has none
        mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        // A missing body, call to action, rating or advertiser becomes INVISIBLE and keeps its
        // space, while a missing icon becomes GONE and frees its space in the layout.
        if (unifiedNativeAd.getBody() == null) {
            unifiedAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView())
                    .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getStarRating() == null) {
            unifiedAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            unifiedAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This comes after every view is filled, so the ad is bound to the finished layout.
        unifiedAdView.setNativeAd(unifiedNativeAd);
        unifiedNativeAd.getVideoController();
    }
}
