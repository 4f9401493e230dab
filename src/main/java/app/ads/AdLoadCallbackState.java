/*
 * Handles a failed Volley request for the splash flow by showing the held dialog and starting a
 * connection poller on the splash activity's handler. The poller reads splashActivity, dialog,
 * statusView and hostActivity from this object, so they must stay valid while it keeps running.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

import ads.SplashAdListener;

public class AdLoadCallbackState implements Response.ErrorListener {

    public final ADS_SplashActivity splashActivity;
    public final Dialog dialog;
    public final TextView statusView;
    public final Activity hostActivity;
    public final SplashAdListener actions;

    public AdLoadCallbackState(ADS_SplashActivity splashActivity, Dialog dialog,
                        TextView statusView, Activity hostActivity, SplashAdListener actions) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.statusView = statusView;
        this.hostActivity = hostActivity;
        this.actions = actions;
    }

    // The config server could not be reached: the retry dialog, with the connection polled every second
    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.show();
        // post runs the first check right away on the handler's thread, and the poller then
        // reposts itself, so each error response starts one more polling chain.
        splashActivity.handler.post(new ConnectionStatusPollerWithFields(this));
    }
}
