package app.ads;

import android.content.Intent;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

public class SplashClickListener implements View.OnClickListener {

    public final ADS_SplashActivity splashActivity;
    public final SplashActions actions;

    public SplashClickListener(ADS_SplashActivity splashActivity, SplashActions actions) {
        this.splashActivity = splashActivity;
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        if (splashActivity.networkConnected) {
            if (ADS_SplashActivity.needInternet) {
                actions.reload();
            } else {
                actions.proceed();
            }
        } else {
            // No connection: let the user open the system settings
            splashActivity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        }
    }
}
