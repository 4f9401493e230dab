package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import app.ads2.FailedSmallNative;

public class SmallNativeLoadListener extends l3.c_2 {
    public final ViewGroup container;

    public SmallNativeLoadListener(AdManager owner, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void u(int errorCode) {
        Log.e("SmallNative", "onAdFailedToLoad: "+errorCode);
        new FailedSmallNative(AdManager.currentActivity, this.container);
    }
}
