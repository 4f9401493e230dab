package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

public class SplashAdmobListener extends l3.c_2 {

    public final Intent intent;
    public final Activity activity;
    public final l3.n_2 interstitial;

    public SplashAdmobListener(AdManager owner, Intent intent, Activity activity, l3.n_2 interstitial) {
        this.intent = intent;
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void A() {
        if (intent != null)
            this.activity.startActivity(intent);
        this.interstitial.e();
        AdManager.adShowing = true;
        Log.e("AppManage", "Splash Admob onAdLoaded: ");
    }

    @Override
    public void u(int errorCode) {
        Log.e("AppManage", "Splash Admob onAdFailedToLoad: ");
        AdManager.adShowing = false;
        if (intent != null)
            this.activity.startActivity(intent);
        Intent i = new Intent(this.activity, FailedInterstitial.class);
        this.activity.startActivity(i);
        this.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fadeout);
    }

    @Override
    public void B() {
    }

    @Override
    public void p() {
        Log.e("AppManage", "Splash Admob onAdClosed: ");
        AdManager.adShowing = false;
    }
}
