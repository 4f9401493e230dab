// Stand-in for the AdMob SDK's logger (no real ads): Q1 logs an error.
package e4;

import android.util.Log;

public class a {
    public static void Q1(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
