// Stand-in for the OneSignal push SDK (no push service): records the set-up that SplashActivity makes.
// Builder is the init builder, initBuilder the pending builder, init(...) the init call.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder initBuilder;
    public static Context context;
    public static String senderId, appId;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static class Builder {
        public Context context;
        public Object notificationOpenedHandler, notificationReceivedHandler;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public OSInFocusDisplayOption displayOption;

        public Builder(Context context, Object unused) {
            this.context = context;
        }
    }

    public static void init(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        OneSignal.context = context;
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
    }
}
