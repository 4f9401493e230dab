// Stand-in for the AdMob SDK's banner view (no real ads): a plain FrameLayout; a(request) answers "no fill" (u(3))
// later on the main looper. Test hook: set i_2.testFill = true before a load; that load then reports A() (loaded).
// The hook is cleared by the load that takes it.
package l3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public static boolean testFill;
    private String adUnitId;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        final boolean fill = testFill;
        testFill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.A();
            else listener.u(3);
        });
    }
}
