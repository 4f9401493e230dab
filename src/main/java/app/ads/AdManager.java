package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import ads.bignative.BigNativeAdView;
import app.ads2.FailedSmallNative;

/**
 * Shows the interstitial and native ads of the stored ad config, and the app's own fallback ads
 * when the ad networks have nothing to show.
 *
 * Stored config read here (JsonResponseCallback writes it):
 * - package prefs (getSharedPreferences(packageName)), read again on every getInstance:
 *   app_adShowStatus int (0 = no ads at all), app_admobInterstitialStatus int and
 *   app_facebookInterstitialStatus int (1 = on), app_howShowAd int (0 = fixed order, 1 = rotate),
 *   app_adPlatformSequence String ("Admob,Facebookaudiencenetwork"), app_alernateAdShow String
 *   (same form), AdmobInterstitialID, FacebookInterstitialID, AdmobNativeID, FacebookNativeID,
 *   AdmobBannerID Strings. An absent key reads as 0 or "".
 * - "ad_pref" prefs: PERSONAL_ADS and MORE_APP_SPLASH, JSON array strings with the entry form of
 *   MORE_APP_EXIT: [{"app_id","app_name","app_packageName","app_logo","app_status"}], all five
 *   required (an entry missing one is skipped); EXTRA_DATA (read by the fallback ads).
 */
public class AdManager {

    public static final String ADMOB = "Admob";
    public static final String FACEBOOK = "Facebookaudiencenetwork";
    public static final int BIG = 0, SMALL = 1, BANNER = 2;

    public static AdManager instance;
    public static Context appContext;
    public static Activity currentActivity;
    public static SharedPreferences preferences;

    public static int adStatus = 0;
    public static int admobInterstitialStatus = 0;
    public static int facebookInterstitialStatus = 0;
    public static String admobInterstitialId = "";
    public static String facebookInterstitialId = "";
    public static String admobNativeId = "";
    public static String facebookNativeId = "";
    public static String nativeBannerId = "";

    public static boolean adShowing = false;
    public static int nativeAdCount = 0;
    // Rotations of the fallback ads: FailedInterstitial (1..6), BigNativeAdView and
    // FailedSmallNative (1..3). SplashActivity draws the random starts.
    public static int nextAdType = 1;
    public static int adIndex = 1;
    public static int failedNativeAdIndex = 1;
    public static int randomUpToSix = 1;
    public static int randomUpToThree = 1;
    public static int randomUpToThreeSecond = 1;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;
    public AdCallback callback;

    public String primaryAdId = "";
    public String secondaryAdId = "";
    public ArrayList<String> adPlatforms = new ArrayList<>();
    // Layout of the next native request; a direct showNativeAd(platform, container) is a banner
    public int nativeKind = BANNER;

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
            nextAdType = randomUpToSix;
            adIndex = randomUpToThree;
            failedNativeAdIndex = randomUpToThreeSecond;
        }
        appContext = context.getApplicationContext();
        // the screen that the ads are shown on and that AdHelper leaves; the app's own ad is none
        if (context instanceof Activity && !(context instanceof FailedInterstitial)) {
            currentActivity = (Activity) context;
        }
        preferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        adStatus = preferences.getInt("app_adShowStatus", 0);
        admobInterstitialStatus = preferences.getInt("app_admobInterstitialStatus", 0);
        facebookInterstitialStatus = preferences.getInt("app_facebookInterstitialStatus", 0);
        admobInterstitialId = preferences.getString("AdmobInterstitialID", "");
        facebookInterstitialId = preferences.getString("FacebookInterstitialID", "");
        admobNativeId = preferences.getString("AdmobNativeID", "");
        facebookNativeId = preferences.getString("FacebookNativeID", "");
        nativeBannerId = preferences.getString("AdmobBannerID", "");
        return instance;
    }

    /**
     * Shows the first loaded interstitial, trying the given platform and then the stored platform
     * sequence, else the app's own FailedInterstitial. The callback runs once the ad is closed,
     * or at once when ads are off. count: every caller passes 0 (an ad on every call).
     */
    public void showInterstitialAd(Activity activity, AdCallback callback, int count, String platform) {
        getInstance(activity);
        this.callback = callback;
        if (adStatus == 0) {
            onAdClosed();
            return;
        }
        String sequence = platform + "," + preferences.getString("app_adPlatformSequence", "");
        for (String name : sequence.split(",")) {
            if (name.equalsIgnoreCase(ADMOB) && admobInterstitial != null && admobInterstitial.isLoaded()) {
                adShowing = true;
                admobInterstitial.show();
                return;
            }
            if (name.equalsIgnoreCase(FACEBOOK) && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                adShowing = true;
                facebookInterstitial.show();
                return;
            }
        }
        activity.startActivity(new Intent(activity, FailedInterstitial.class));
    }

    public void showInterstitialAd(Activity activity, AdCallback callback) {
        showInterstitialAd(activity, callback, 0, "");
    }

    /** Runs the waiting callback once. */
    public void onAdClosed() {
        AdCallback done = callback;
        callback = null;
        if (done != null) {
            done.onComplete();
        }
    }

    /** After the fallback interstitial closes: runs the callback and loads interstitials anew. */
    public void loadNextAd() {
        onAdClosed();
        if (adStatus == 0) {
            return;
        }
        if (admobInterstitialStatus == 1 && !admobInterstitialId.isEmpty() && (admobInterstitial == null || !admobInterstitial.isLoaded())) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(appContext);
            admobInterstitial.setAdUnitId(admobInterstitialId);
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
        if (facebookInterstitialStatus == 1 && !facebookInterstitialId.isEmpty() && (facebookInterstitial == null || !facebookInterstitial.isAdLoaded())) {
            facebookInterstitial = new InterstitialAd(appContext, facebookInterstitialId);
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(new FacebookInterstitialListener(this)).build());
        }
    }

    public void showNativeAd(ViewGroup container, String admobId, String facebookId) {
        showNative(BIG, container, admobId, facebookId);
    }

    public void showSmallNativeAd(ViewGroup container, String admobId, String facebookId) {
        showNative(SMALL, container, admobId, facebookId);
    }

    public void showNativeBanner(ViewGroup container, String admobId, String facebookId) {
        showNative(BANNER, container, admobId, facebookId);
    }

    /**
     * The platform choice: mode 0 takes app_adPlatformSequence in order; mode 1 puts the
     * app_alernateAdShow entry at nativeAdCount modulo its length first, then the other sequence
     * platforms. Unity is dropped; an empty list requests no ad.
     */
    public void showNative(int kind, ViewGroup container, String admobId, String facebookId) {
        getInstance(container.getContext());
        primaryAdId = admobId;
        secondaryAdId = facebookId;
        if (adStatus == 0) {
            return;
        }
        nativeAdCount++;
        int howShowAd = preferences.getInt("app_howShowAd", 0);
        String sequence = preferences.getString("app_adPlatformSequence", "");
        String alternates = preferences.getString("app_alernateAdShow", "");
        adPlatforms = new ArrayList<>();
        if (howShowAd == 0 && !sequence.isEmpty()) {
            for (String name : sequence.split(",")) {
                adPlatforms.add(name);
            }
        } else if (howShowAd == 1 && !alternates.isEmpty()) {
            String[] names = alternates.split(",");
            adPlatforms.add(names[nativeAdCount % names.length]);
            for (String name : sequence.split(",")) {
                if (!name.isEmpty() && !adPlatforms.get(0).equals(name)) {
                    adPlatforms.add(name);
                }
            }
        }
        for (Iterator<String> it = adPlatforms.iterator(); it.hasNext(); ) {
            if (it.next().equalsIgnoreCase("Unity")) {
                it.remove();
            }
        }
        if (adPlatforms.size() != 0) {
            nativeKind = kind;
            showNativeAd(adPlatforms.get(0), container);
        }
    }

    /** Requests one native ad of the platform, with primaryAdId (AdMob) or secondaryAdId (Facebook). */
    public void showNativeAd(String platform, ViewGroup container) {
        int kind = nativeKind;
        nativeKind = BANNER;
        Activity activity = currentActivity;
        if (platform.equalsIgnoreCase(ADMOB) && !primaryAdId.isEmpty()) {
            AdRequest request = new AdRequest.Builder().build();
            if (kind == BANNER) {
                AdView banner = new AdView(activity);
                banner.setAdUnitId(primaryAdId);
                banner.setAdListener(new ContainerAdLoadListener(this, container, banner));
                banner.loadAd(request);
            } else if (kind == SMALL) {
                new AdLoader.Builder(activity, primaryAdId).forUnifiedNativeAd(new SmallAdmobNativeBinder(this, container))
                        .withAdListener(new SmallNativeLoadListener(this, container)).build().loadAd(request);
            } else {
                new AdLoader.Builder(activity, primaryAdId).forUnifiedNativeAd(new AdmobNativeBinder(this, container))
                        .withAdListener(new AdmobNativeLoadListener(this, container)).build().loadAd(request);
            }
        } else if (platform.equalsIgnoreCase(FACEBOOK) && !secondaryAdId.isEmpty()) {
            NativeAd nativeAd = new NativeAd(activity, secondaryAdId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(new FacebookNativeAdListener(this, container, nativeAd)).build());
        } else if (kind == BANNER) {
            loadFallbackBanner(container);
        } else if (kind == SMALL) {
            new FailedSmallNative(activity, container);
        } else {
            loadFallbackNative(container);
        }
    }

    public void loadFallbackNative(ViewGroup container) {
        new BigNativeAdView(currentActivity, container);
    }

    public void loadFallbackBanner(ViewGroup container) {
        new FailedSmallNative(currentActivity, container);
    }

    public ArrayList<AppInfo> getPersonalAds() {
        return readApps("PERSONAL_ADS");
    }

    public ArrayList<AppInfo> getMoreApps() {
        return readApps("MORE_APP_SPLASH");
    }

    public ArrayList<AppInfo> readApps(String key) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(appContext.getSharedPreferences("ad_pref", 0).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                try {
                    apps.add(new AppInfo(entry.getString("app_id"), entry.getString("app_name"), entry.getString("app_packageName"),
                            "http://apps.example/AppsManager/" + entry.getString("app_logo"), entry.getString("app_status")));
                } catch (Exception e) {
                    // an entry without all five fields is left out
                }
            }
        } catch (Exception e) {
            // no list stored
        }
        return apps;
    }
}
