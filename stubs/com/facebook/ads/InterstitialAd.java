// Stand-in for Facebook Audience Network's interstitial (no real ads): loadAd answers onError(ad, AdError.NO_FILL)
// later on the main looper. Test hook: set InterstitialAd.testFill = true before a load; that load then reports
// onAdLoaded and show() calls onInterstitialDisplayed then onInterstitialDismissed later on the main looper.
// The hook is cleared by the load that takes it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public static boolean testFill;
    private final String placementId;
    private LoadConfig config = new LoadConfig();
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd() {
        loadAd(config);
    }

    public void loadAd(LoadConfig config) {
        this.config = config;
        final boolean fill = testFill;
        testFill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (config.listener == null) return;
            if (fill) config.listener.onAdLoaded(this);
            else config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        final InterstitialAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
