package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

public class AdLoadCallbackState implements d2.q_2.a {

    public final ADS_SplashActivity splashActivity;
    public final Dialog dialog;
    public final TextView statusView;
    public final Activity hostActivity;
    public final SplashActions actions;

    public AdLoadCallbackState(ADS_SplashActivity splashActivity, Dialog dialog,
                        TextView statusView, Activity hostActivity, SplashActions actions) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.statusView = statusView;
        this.hostActivity = hostActivity;
        this.actions = actions;
    }
}
