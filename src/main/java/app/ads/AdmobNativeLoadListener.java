package app.ads;

import android.util.Log;
import android.view.ViewGroup;

public class AdmobNativeLoadListener extends l3.c_2 {
    public final AdManager owner;
    public final ViewGroup container;

    public AdmobNativeLoadListener(AdManager owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void u(int errorCode) {
        Log.e("AppManage", "onAdFailedToLoad AdmobNative: "+errorCode);
        this.owner.loadFallbackNative(this.container);
    }
}
