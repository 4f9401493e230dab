// Stand-in for Facebook Audience Network's native ad (no real ads): loadAd answers onError(ad, AdError.NO_FILL) later
// on the main looper. Test hook: set NativeAd.testFill = new String[]{advertiserName, body, socialContext,
// callToAction, sponsoredLabel} before a load; that load then takes those texts and reports onAdLoaded(this).
// The hook is cleared by the load that takes it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public static String[] testFill;
    private final String placementId;
    private String[] texts = new String[5];

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        final String[] fill = testFill;
        testFill = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null) texts = fill;
            if (config.listener == null) return;
            if (fill != null) config.listener.onAdLoaded(this);
            else config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public String getAdvertiserName() { return texts[0]; }
    public String getAdBodyText() { return texts[1]; }
    public String getAdSocialContext() { return texts[2]; }
    public String getAdCallToAction() { return texts[3]; }
    public String getSponsoredTranslation() { return texts[4]; }

    public boolean hasCallToAction() {
        return texts[3] != null && !texts[3].isEmpty();
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickable) {
        // clicks are not tracked: there is no ad service
    }

    public void unregisterView() {
    }

    public static class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
