// Stand-in for the OneSignal push SDK (no push service): records the set-up that SplashActivity makes.
// g_2 is the init builder (a context, b opened handler, c received handler, d unsubscribe when notifications are
// disabled, e in-focus display), G the pending builder, q(...) the init call.
package w6;

import android.content.Context;

public class d2_2 {
    public static String a_4 = "native";
    public static g_2 G;
    public static Context context;
    public static String senderId, appId;

    public enum n_2 { None, InAppAlert, Notification }

    public static class g_2 {
        public Context a;
        public Object b, c;
        public boolean d;
        public n_2 e;

        public g_2(Context context, Object unused) {
            this.a = context;
        }
    }

    public static void q(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        d2_2.context = context;
        d2_2.senderId = senderId;
        d2_2.appId = appId;
    }
}
