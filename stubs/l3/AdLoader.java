// Stand-in for the AdMob SDK's native ad loader (no real ads): loadAd answers "no fill" (u(3)) later on the main looper.
// Test hook: set AdLoader.testAd to an ad (new q4.j5_2(headline, body, callToAction, advertiser, stars, icon, media))
// before a load; that load then hands it to the native listener's f(ad), then calls the ad listener's A().
// The hook is cleared by the load that takes it.
package l3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    public static o3.k_2 testAd;
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(f_2 request) {
        final o3.k_2 ad = testAd;
        testAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                if (builder.nativeListener != null) builder.nativeListener.f(ad);
                if (builder.adListener != null) builder.adListener.A();
            } else if (builder.adListener != null) {
                builder.adListener.u(3);
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private o3.k_2.a nativeListener;
        private c_2 adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(o3.k_2.a listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
