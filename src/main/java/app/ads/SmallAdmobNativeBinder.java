/*
 * Renders a loaded AdMob unified native ad into the compact ads_small_nativ_admob layout inside a
 * given container. It swaps the inflated view in, registers the text, icon, rating and advertiser
 * views, fills those whose assets are present, and binds the ad last.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.belvitor.freewifianywhere.R;

public class SmallAdmobNativeBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ViewGroup container;

    public SmallAdmobNativeBinder(AdManager owner, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Unlike AdmobNativeBinder, this layout registers no media, price or store view, so only
        // these six assets are shown.
        Log.e("SmallNative", "onUnifiedNativeAdLoaded: ");
        Activity activity = AdManager.currentActivity;
        ViewGroup container = this.container;
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view comes from AdManager.currentActivity with no parent and replaces every existing
        // child of the container.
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
        ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // Null text assets and a null rating leave their view INVISIBLE, keeping its space; a null
        // icon uses GONE to collapse it.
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
        // setNativeAd comes after all asset views are registered and filled, so the ad binds to
        // the complete layout.
        unifiedAdView.setNativeAd(unifiedNativeAd);
    }
}
