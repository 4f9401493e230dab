package listeners;

import com.belvitor.freewifianywhere.SplashExit.MainsplshActivity;

import app.ads.AdManager;

/** Callback of the interstitial shown when MainsplshActivity's Start opens the home screen. */
public class StartAdCallback implements AdManager.AdCallback {

    public final MainsplshActivity activity;

    public StartAdCallback(MainsplshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
