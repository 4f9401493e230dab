// Stand-in for the AdMob SDK's start-up call (no real ads): the listener gets an init status later on the main looper.
package l3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, q3.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new q3.b_2()));
    }
}
