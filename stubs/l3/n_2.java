// Stand-in for the AdMob SDK's interstitial ad (no real ads): a(request) answers "no fill" (u(3)) later on the main
// looper. Test hook: set n_2.testFill = true before a load; that load then reports A() and e() shows the ad:
// B() opened, then p() closed, later on the main looper. The hook is cleared by the load that takes it.
package l3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n_2 {
    public static boolean testFill;
    private c_2 listener;
    private String adUnitId;
    private boolean loaded;

    public n_2(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void a(f_2 request) {
        final boolean fill = testFill;
        testFill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.A();
            else listener.u(3);
        });
    }

    public void e() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.B();
            listener.p();
        });
    }
}
