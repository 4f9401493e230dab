/*
 * Handles a failed AdMob native load by logging the error code and asking the owning AdManager to
 * fill the same container with its fallback native ad.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public class AdmobNativeLoadListener extends AdListener {
    public final AdManager owner;
    public final ViewGroup container;

    public AdmobNativeLoadListener(AdManager owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("AppManage", "onAdFailedToLoad AdmobNative: "+errorCode);
        // Passing the original container means the fallback lands where the AdMob ad would have
        // gone.
        this.owner.loadFallbackNative(this.container);
    }
}
