package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;

public class JsonResponseCallback implements d2.q_2.b_2<JSONObject> {

    public final ADS_SplashActivity splashActivity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView statusView;
    public final Activity hostActivity;
    public final SplashActions actions;
    public final boolean enabled;
    public final String label;
    public final int index;

    public JsonResponseCallback(ADS_SplashActivity splashActivity,
                                SharedPreferences.Editor editor,
                                Dialog dialog,
                                TextView statusView,
                                Activity hostActivity,
                                SplashActions actions,
                                boolean enabled,
                                String label,
                                int index) {
        this.splashActivity = splashActivity;
        this.editor = editor;
        this.dialog = dialog;
        this.statusView = statusView;
        this.hostActivity = hostActivity;
        this.actions = actions;
        this.enabled = enabled;
        this.label = label;
        this.index = index;
    }
}
