package network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.ads.AdManager;

/** Connectivity checks of the screens. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the app is online; shows a toast when it is not. */
    public static boolean checkConnection(Activity activity) {
        if (isNetworkAvailable(activity)) {
            return true;
        }
        Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Whether the app is online, checked on the app context that AdManager keeps. */
    public static boolean isConnected() {
        return isNetworkAvailable(AdManager.appContext);
    }
}
