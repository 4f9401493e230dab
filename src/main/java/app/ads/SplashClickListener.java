/*
 * Handles the splash retry button using the network flag that the pollers keep updated. When
 * connected, it reloads or continues based on needInternet. When offline, it opens the system
 * settings screen.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

import ads.SplashAdListener;

public class SplashClickListener implements View.OnClickListener {

    public final ADS_SplashActivity splashActivity;
    public final SplashAdListener actions;

    public SplashClickListener(ADS_SplashActivity splashActivity, SplashAdListener actions) {
        this.splashActivity = splashActivity;
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        // networkConnected is only as fresh as the last poller run, which can be up to a second
        // old.
        if (splashActivity.networkConnected) {
            // Apps that need internet fetch their config again on retry; the others go straight to
            // the success path.
            if (ADS_SplashActivity.needInternet) {
                actions.onReload();
            } else {
                actions.onSuccess();
            }
        } else {
            // No connection: let the user open the system settings
            splashActivity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        }
    }
}
