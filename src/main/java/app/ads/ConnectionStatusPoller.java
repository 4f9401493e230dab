/*
 * Polls the network state for the splash screen once a second on the splash activity's handler. It
 * records the result in splashActivity.networkConnected and updates the message text. A click
 * handler reads that flag to choose between retrying and opening the settings.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.belvitor.freewifianywhere.R;

public class ConnectionStatusPoller implements Runnable {

    public final ADS_SplashActivity splashActivity;
    public final TextView messageView;
    public final Activity hostActivity;
    public final Dialog dialog;

    public ConnectionStatusPoller(ADS_SplashActivity splashActivity, TextView messageView,
                                  Activity hostActivity, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.messageView = messageView;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // When connected, the text only changes to the retry prompt; the dialog is neither shown
        // nor dismissed here.
        if (splashActivity.isNetworkConnected()) {
            splashActivity.networkConnected = true;
            messageView.setText(hostActivity.getString(R.string.retry));
        } else {
            // When needInternet is false, a lost connection changes nothing, and networkConnected
            // keeps its last value.
            if (ADS_SplashActivity.needInternet) {
                dialog.show();
                splashActivity.networkConnected = false;
                messageView.setText(hostActivity.getString(R.string.connect_internet));
            }
        }
        // Check the connection again every second
        splashActivity.handler.postDelayed(this, 1000);
    }
}
