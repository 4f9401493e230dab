package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;

import ads.SplashAdListener;

/*
 * The ad config reply, one JSON object (every key but "success" may be left out):
 * {
 *   "success": true,                    false (or absent): a failure, the retry dialog shows
 *   "version_code": 2,                  newer than the installed versionCode: the "Update Now" dialog
 *   "update_url": "https://play.google.com/store/apps/details?id=...",   its link
 *   "redirect_url": "",                 not empty: the app has moved, the "Install Now" dialog opens this link
 *   -- stored in the "ad_pref" prefs under the same names:
 *   "need_internet": true,              without a connection the app waits on the retry dialog
 *   "EXTRA_DATA": {"failedInterstitial": {...}, "failedBigNative": {...}, "failedSmallNative": {...},
 *                  "main_splashdata": [...]},                              the app's own fallback ads
 *   "MORE_APP_EXIT": [app], "MORE_APP_SPLASH": [app], "PERSONAL_ADS": [app],
 *          app = {"app_id": "1", "app_name": "...", "app_packageName": "...", "app_logo": "x.png", "app_status": "1"}
 *   -- stored in the package prefs (getSharedPreferences(packageName)) under the same names, read by AdManager:
 *   "app_adShowStatus": 1, "app_admobInterstitialStatus": 1, "app_facebookInterstitialStatus": 1,   (1 = on)
 *   "app_howShowAd": 0, "app_adPlatformSequence": "Admob,Facebookaudiencenetwork", "app_alernateAdShow": "Admob",
 *   "app_AppOpenAdStatus": false, "AppOpenID": "",
 *   "AdmobInterstitialID": "...", "FacebookInterstitialID": "...", "AdmobNativeID": "...",
 *   "FacebookNativeID": "...", "AdmobBannerID": "..."
 * }
 * A stored key that the reply leaves out is removed, so its readers fall back to their defaults.
 */
public class JsonResponseCallback implements Response.Listener<JSONObject> {

    public final ADS_SplashActivity splashActivity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView statusView;
    public final Activity hostActivity;
    public final SplashAdListener actions;
    public final boolean enabled;
    public final String label;
    public final int index;

    public JsonResponseCallback(ADS_SplashActivity splashActivity,
                                SharedPreferences.Editor editor,
                                Dialog dialog,
                                TextView statusView,
                                Activity hostActivity,
                                SplashAdListener actions,
                                boolean enabled,
                                String label,
                                int index) {
        this.splashActivity = splashActivity;
        this.editor = editor;
        this.dialog = dialog;
        this.statusView = statusView;
        this.hostActivity = hostActivity;
        this.actions = actions;
        this.enabled = enabled;
        this.label = label;
        this.index = index;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!response.optBoolean("success")) {
            dialog.show();
            splashActivity.handler.post(new ConnectionStatusPollerWithState(this));
            return;
        }
        store(response, editor, "need_internet", "EXTRA_DATA", "MORE_APP_EXIT", "MORE_APP_SPLASH", "PERSONAL_ADS");
        store(response, hostActivity.getSharedPreferences(hostActivity.getPackageName(), 0).edit(), "app_adShowStatus",
                "app_admobInterstitialStatus", "app_facebookInterstitialStatus", "app_howShowAd", "app_adPlatformSequence",
                "app_alernateAdShow", "app_AppOpenAdStatus", "AppOpenID", "AdmobInterstitialID", "FacebookInterstitialID",
                "AdmobNativeID", "FacebookNativeID", "AdmobBannerID");
        if (response.optInt("version_code") > index) {
            actions.onUpdate(response.optString("update_url"));
        } else if (!response.optString("redirect_url").isEmpty()) {
            actions.onRedirect(response.optString("redirect_url"));
        } else {
            actions.onSuccess();
        }
    }

    // Writes the reply's value of each key under the same name (JSON objects and arrays as their text)
    static void store(JSONObject response, SharedPreferences.Editor editor, String... keys) {
        for (String key : keys) {
            Object value = response.opt(key);
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }
}
