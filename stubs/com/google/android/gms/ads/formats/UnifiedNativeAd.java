// Stand-in for the AdMob SDK's native ad (no real ads): only a test builds one, to hand it to AdLoader.testAd.
// getIcon() and getMediaContent() are null when the ad has no icon or media.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String headline, body, callToAction, advertiser;
    private final Double starRating;
    private final NativeAd.Image icon;
    private final MediaContent mediaContent;

    public UnifiedNativeAd(String headline, String body, String callToAction, String advertiser, Double starRating,
                           Drawable icon, Drawable media) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.icon = icon == null ? null : new NativeAd.Image(icon);
        this.mediaContent = media == null ? null : new MediaContent(media);
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public Double getStarRating() {
        return starRating;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }
}
