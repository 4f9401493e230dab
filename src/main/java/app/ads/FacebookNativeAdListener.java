/*
 * Renders an Audience Network native ad into a container once it loads. If the load fails, it
 * falls back to the AdManager's native fallback. The listener holds the NativeAd it was attached
 * to, fills the ads_nativ_fb layout from that ad, and registers the views for clicks and
 * impressions.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.belvitor.freewifianywhere.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdListener implements NativeAdListener {
    public final AdManager owner;
    public final ViewGroup container;
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(AdManager owner, ViewGroup container, NativeAd nativeAd) {
        this.owner = owner;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("AppManage", "sadsaddonError: ");
        this.owner.loadFallbackNative(this.container);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other Ad object are ignored, so only the ad this listener was created
        // for is rendered.
        if (this.nativeAd != null && this.nativeAd == ad) {
            Activity activity = AdManager.currentActivity;
            ViewGroup container = this.container;
            container.setVisibility(View.VISIBLE);
            // Any earlier view registration for this ad is dropped before the fresh layout is
            // registered below.
            this.nativeAd.unregisterView();

            NativeAd unifiedNativeAd = this.nativeAd;

            LayoutInflater inflater = LayoutInflater.from(activity);
            // AdManager.currentActivity supplies the context for both the inflater and the
            // AdOptionsView, so it must be set when the ad loads.
            View adView = inflater.inflate(R.layout.ads_nativ_fb, null);

            container.removeAllViews();
            container.addView(adView);
            NativeAdLayout adPanel = adView.findViewById(R.id.nativview);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The AdOptionsView is tied to the NativeAdLayout and placed first in the ad-choices
            // container after that container is emptied.
            AdOptionsView adOptionsView = new AdOptionsView(activity, unifiedNativeAd, adPanel);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(unifiedNativeAd.getAdvertiserName());
            nativeAdBody.setText(unifiedNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(unifiedNativeAd.getAdSocialContext());
            // The button is hidden but keeps its space when the ad has no call to action; its text
            // is still set either way.
            nativeAdCallToAction.setVisibility(
                    unifiedNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(unifiedNativeAd.getAdCallToAction());
            sponsoredLabel.setText(unifiedNativeAd.getSponsoredTranslation());

            // The title, body, call to action, icon and social context respond to clicks; the
            // sponsored label and the media view are not in this list.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdBody);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdSocialContext);
            // This binds the whole inflated layout and passes the media and icon views that the ad
            // fills with its images.
            this.nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
