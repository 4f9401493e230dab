/*
 * Polls connectivity once a second using the views and activities held by an AdLoadCallbackState.
 * Each run sets splashActivity.networkConnected and switches the status text between the retry and
 * connect-internet prompts.
 */
package app.ads;

import android.app.Activity;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.belvitor.freewifianywhere.R;

public class ConnectionStatusPollerWithFields implements Runnable {

    public final AdLoadCallbackState state;

    public ConnectionStatusPollerWithFields(AdLoadCallbackState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.splashActivity.isNetworkConnected()) {
            state.splashActivity.networkConnected = true;
            state.statusView.setText(state.hostActivity.getString(R.string.retry));
        } else {
            // Unlike ConnectionStatusPoller, this poller shows the dialog on every offline tick
            // without checking needInternet.
            state.dialog.show();
            state.splashActivity.networkConnected = false;
            state.statusView.setText(state.hostActivity.getString(R.string.connect_internet));
        }
        // The poller reposts itself every second and never stops.
        state.splashActivity.handler.postDelayed(this, 1000);
    }
}
