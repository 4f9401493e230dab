package helpers;

import app.ads.AdManager;

import com.belvitor.freewifianywhere.MainActivity;

/**
 * Callback of the interstitial shown after the home screen has started RouterinfoAct. That screen
 * is already open, so nothing is left to do when the ad closes.
 */
public class InterstitialListener implements AdManager.AdCallback {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
