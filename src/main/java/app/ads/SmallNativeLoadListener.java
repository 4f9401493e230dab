/*
 * Handles a failed small AdMob native load by logging the error code and building the app's own
 * FailedSmallNative in the same container.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import app.ads2.FailedSmallNative;

public class SmallNativeLoadListener extends AdListener {
    public final ViewGroup container;

    public SmallNativeLoadListener(AdManager owner, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("SmallNative", "onAdFailedToLoad: "+errorCode);
        // The FailedSmallNative instance is not stored here; it gets AdManager.currentActivity and
        // the original container.
        new FailedSmallNative(AdManager.currentActivity, this.container);
    }
}
