/*
 * Swaps a banner AdView into its container once it loads. If the load fails, it clears the
 * container and asks the AdManager for a fallback banner in the same place.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class ContainerAdLoadListener extends AdListener {
    public final AdManager owner;
    public final ViewGroup container;
    public final AdView adView;

    public ContainerAdLoadListener(AdManager owner, ViewGroup container, AdView adView) {
        this.owner = owner;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Clearing the container first stops stale views from remaining under the fallback.
        this.container.removeAllViews();
        this.owner.loadFallbackBanner(this.container);
    }

    @Override
    public void onAdLoaded() {
        // The AdView is added only after a successful load, so the container shows nothing while
        // the request is pending.
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
