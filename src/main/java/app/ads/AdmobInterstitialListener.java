package app.ads;

import android.util.Log;

public class AdmobInterstitialListener extends l3.c_2 {

    public final AdManager owner;

    public AdmobInterstitialListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
        Log.e("AppManage", "Admob onAdLoaded: ");

    }

    @Override
    public void u(int errorCode) {
        Log.e("AppManage", "Admob onAdFailedToLoad: ");

    }

    @Override
    public void B() {
    }

    @Override
    public void p() {
        // Load the next interstitial once this one is closed
        this.owner.admobInterstitial.a(new l3.f_2(new l3.f_2.a()));
        this.owner.onAdClosed();
        AdManager.adShowing = false;
        Log.e("AppManage", "Admob onAdClosed: ");
    }
}
