/*
 * A launch screen that starts the push-notification SDK, opens a notification link when one is
 * present, and otherwise fetches the remote ad configuration before moving on. A "NotiUrl" extra
 * that is neither "false" nor blank is opened through ActionLauncher, and the screen then closes.
 * Otherwise a config URL is built from a system property or a decrypted constant, plus query
 * parameters carrying the package name, a hash of the signing certificate, a visit code and a
 * fixed token. That URL is POSTed through a Volley queue that this activity owns and stops in
 * onDestroy. JsonResponseCallback and AdLoadCallbackState receive the result together with the
 * retry dialog and a SplashAdListener, whose methods reload the screen, load an interstitial tied
 * to a StartActivity intent, or show install and update dialogs.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;
import com.belvitor.freewifianywhere.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import app.ads.AdLoadCallbackState;
import app.ads.AdManager;
import app.ads.AesHexDecryptor;
import app.ads.ConnectionStatusPoller;
import app.ads.JsonResponseCallback;
import ads.SplashAdListener;
import app.ads.SplashClickListener;
import app.ads.SplashAdmobListener;

import model.AdClickInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import listeners.InstallClickListener;

import util.ActionLauncher;

public class SplashActivity extends ADS_SplashActivity {

    /**
     * A blinking label drawn with the asset font.
     */
    public TextView txt;
    public Activity activity;
    // the queue of the config request, whose dispatcher threads are stopped with the screen
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = SplashActivity.this;
        txt = findViewById(R.id.text);
        txt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        // createFromAsset throws when the named font is not in the assets folder, so the file name
        // must match exactly, including the space.
        Typeface face = Typeface.createFromAsset(getAssets(), "Scream Real.otf");
        txt.setTypeface(face);

        // Only logs signature hashes and has no effect on the flow.
        printHashKey();

        // push notification SDK set-up, reading its ids from the manifest meta-data
        OneSignal.Builder oneSignalBuilder = new OneSignal.Builder(this, null);
        oneSignalBuilder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled = true;
        OneSignal.initBuilder = oneSignalBuilder;
        Context initContext = oneSignalBuilder.context;
        // The context is copied to initContext and then cleared on the builder, so the builder
        // stored in OneSignal.initBuilder no longer holds this activity while init uses the copy.
        oneSignalBuilder.context = null;
        // Any failure here is caught as a Throwable and logged, init is skipped, and the splash
        // goes on; a missing meta-data bundle or key ends up here too.
        try {
            Bundle metaData = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four, for example "abcd1234"
            // becomes "1234"; null values and values of up to four characters are passed
            // unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.Builder settings = OneSignal.initBuilder;
            OneSignal.init(initContext, senderId, appId, settings.notificationOpenedHandler, settings.notificationReceivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (getIntent() != null && getIntent().hasExtra("NotiUrl")) {
            String link = getIntent().getStringExtra("NotiUrl");
            // The literal "false" and blank links fall through to the normal flow. A link
            // containing play.google.com is launched as type "app", and any other link as
            // "chrome".
            if (!link.equals("false") && !link.trim().isEmpty()) {
                String type = link.trim().contains("play.google.com") ? "app" : "chrome";
                AdClickInfo adClickInfo = new AdClickInfo();
                adClickInfo.openLink = link;
                adClickInfo.type = type;
                ActionLauncher.launch(SplashActivity.this, adClickInfo);
                // Finishing and returning here skips the whole config fetch, so requestQueue stays
                // null on this path.
                finish();
                return;
            }
        }

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        // Remains 0 if the package lookup fails, and that 0 is what JsonResponseCallback receives.
        int versionCode = 0; // initialize versionCode with a default value
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode; // assign versionCode variable
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SplashAdListener adLoadListener = new SplashAdListener() {
            @Override
            public void onReload() {
                // Reloads by starting a fresh SplashActivity and finishing this one, so the whole
                // onCreate flow runs again.
                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }

            @Override
            public void onSuccess() {
                AppOpenManager appOpenManager = new AppOpenManager();
                Intent intent1 = new Intent(SplashActivity.this, StartActivity.class);

                AdManager adManager = AdManager.getInstance(activity);
                String adUnitId = AdManager.admobInterstitialId;
                // The interstitial is built here rather than taken from AdManager. Its listener
                // receives the AdManager, the StartActivity intent, the activity and the ad
                // itself.
                InterstitialAd interstitial = new InterstitialAd(activity);
                interstitial.setAdUnitId(adUnitId);
                interstitial.loadAd(new AdRequest.Builder().build());
                interstitial.setAdListener(new SplashAdmobListener(adManager, intent1, activity, interstitial));

            }

            // Shows a dialog that cannot be cancelled, so back cannot dismiss it; only the button,
            // which hands the URL to InstallClickListener, reacts.
            public void onRedirect(String url) {
                Log.e("my_log", "onRedirect: " + url);
                SplashActivity main = SplashActivity.this;
                Dialog mainDialog = new Dialog(main);
                mainDialog.setCancelable(false);
                View dialogView = main.getLayoutInflater().inflate(R.layout.installnewappdialog, null);

                mainDialog.setContentView(dialogView);
                TextView ok = dialogView.findViewById(R.id.update);
                TextView txttitle = dialogView.findViewById(R.id.txt_title);
                TextView txtdecs = dialogView.findViewById(R.id.txt_decription);
                ok.setText("Install Now");
                txttitle.setText("Install our new app now and enjoy");
                txtdecs.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

                ok.setOnClickListener(new InstallClickListener(main, url));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mainDialog.create();
                }

                mainDialog.show();

                Window window = mainDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Same dialog as onRedirect with update wording; the description is emptied and
            // hidden, so only the title and button show.
            public void onUpdate(String url) {
                Log.e("my_log", "onUpdate: " + url);

                SplashActivity main = SplashActivity.this;
                Dialog mainDialog = new Dialog(main);
                mainDialog.setCancelable(false);
                View dialogView = main.getLayoutInflater().inflate(R.layout.installnewappdialog, null);

                mainDialog.setContentView(dialogView);
                TextView ok = dialogView.findViewById(R.id.update);
                TextView txttitle = dialogView.findViewById(R.id.txt_title);
                TextView txtdecs = dialogView.findViewById(R.id.txt_decription);
                ok.setText("Update Now");
                txttitle.setText("Update our new app now and enjoy");
                txtdecs.setText("");
                txtdecs.setVisibility(View.GONE);

                ok.setOnClickListener(new InstallClickListener(main, url));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mainDialog.create();
                }
                mainDialog.show();
                Window window = mainDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        };

        // nextInt(6) + 1 gives 1 to 6 and nextInt(3) + 1 gives 1 to 3; they are stored statically
        // on AdManager, and new values are drawn on each launch.
        AdManager.randomUpToSix = new Random().nextInt(6) + 1;
        AdManager.randomUpToThree = new Random().nextInt(3) + 1;
        AdManager.randomUpToThreeSecond = new Random().nextInt(3) + 1;

        // full-screen retry dialog shown while there is no connection
        Dialog retrydialog = new Dialog(this);
        retrydialog.setCancelable(false);
        View retryView = getLayoutInflater().inflate(R.layout.retry_layout, null);
        retrydialog.setContentView(retryView);
        retrydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        retrydialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView retryBtn = retryView.findViewById(R.id.retry_buttton);
        // This editor on "ad_pref" is passed to JsonResponseCallback; the same file also supplies
        // need_internet.
        SharedPreferences adPrefs = this.getSharedPreferences("ad_pref" , 0);
        SharedPreferences.Editor editor = adPrefs.edit();
        // The inherited needInternet value is the default when the preference has never been
        // stored.
        needInternet = adPrefs.getBoolean("need_internet",needInternet);
        // The retry dialog only appears when there is no connection and the stored setting
        // requires internet.
        if (!isNetworkConnected() && needInternet) {
            networkConnected = false;
            retrydialog.show();
        }

        // AdManager.preferences is a separate file named after the package. It holds the app-open
        // settings and the visit-date keys below.
        AdManager.preferences = getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        boolean AppOpenAdStatus = AdManager.preferences.getBoolean("app_AppOpenAdStatus", false);
        String AppOpenID = AdManager.preferences.getString("AppOpenID", "");

        if (AppOpenAdStatus && !AppOpenID.isEmpty()) {
            isNetworkConnected();
        }

        // The dialog is dismissed here and handed to ConnectionStatusPoller, which first runs 1000
        // ms later on this handler.
        retrydialog.dismiss();
        handler = new Handler();
        connectionPoller = new ConnectionStatusPoller(this, retryBtn, SplashActivity.this, retrydialog);
        handler.postDelayed(connectionPoller, 1000);

        // Retry goes through SplashClickListener with the same SplashAdListener that the response
        // callbacks use.
        retryBtn.setOnClickListener(new SplashClickListener(SplashActivity.this, adLoadListener));

        Calendar instance = Calendar.getInstance();
        // The day is computed in the Asia/Calcutta zone with US-locale month abbreviations, so the
        // stored text is the same whatever the device zone or language.
        instance.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String strDate = sdf.format(instance.getTime());
        String firsttime = AdManager.preferences.getString("firsttime", "true");
        SharedPreferences.Editor edit = AdManager.preferences.edit();
        int luckyNo;
        // The first launch ever stores the date, flips firsttime to "false" and sends 13421. The
        // first launch on a new day stores the new date and sends 26894, and later launches on the
        // same day send 87332.
        if (firsttime.equals("true")) {
            edit.putString("date", strDate).apply();
            edit.putString("firsttime", "false").apply();
            luckyNo = 13421;
        } else {
            String date = AdManager.preferences.getString("date", "");
            if (!strDate.equals(date)) {
                edit.putString("date", strDate).apply();
                luckyNo = 26894;
            } else {
                luckyNo = 87332;
            }
        }

        // build the ad config request URL
        configUrl = System.getProperty("config.url"); // when set, this setting replaces the hidden URL (a local config server)
        try {
            if (configUrl == null) configUrl = AesHexDecryptor.decryptHex("7768DF154C0695D626BA90B2F8C4E63463C398A4556DC030A39E395CA1696F9A9FE84DC106CBD2D427A741E057DC8D7D62920296587055C35766D35635974466");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The package name is the first query parameter, so each later one is joined with "&".
        configUrl = configUrl + "?PHSUGSG6783019KG=" + this.getPackageName();

        String signatureHash = null;
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                // Hashes only the first signature, with "SHA" (SHA-1), then Base64-encodes it
                // without line breaks. Each "+" is swapped for "*" because a "+" in a query value
                // decodes as a space.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signatures[0].toByteArray());
                signatureHash = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // the hash stays null
        }

        // String concatenation turns a null hash into the literal text null in the query.
        configUrl = configUrl + "&AFHJNTGDGD563200K=" + signatureHash;
        configUrl = configUrl + "&DTNHGNH7843DFGHBSA=" + luckyNo;
        configUrl = configUrl + "&DBMNBXRY4500991G=" + "TRSOFTAG82382I";

        // create and start the request queue with its cache and network dispatchers
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        requestQueue.start();

        JsonResponseCallback responseListener = new JsonResponseCallback(SplashActivity.this, editor, retrydialog, retryBtn, SplashActivity.this, adLoadListener, AppOpenAdStatus, AppOpenID, versionCode);

        AdLoadCallbackState errorListener = new AdLoadCallbackState(SplashActivity.this, retrydialog, retryBtn, SplashActivity.this, adLoadListener);
        // A POST with a null body; all data goes in the URL query.
        Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, configUrl, null, responseListener, errorListener);

        // add the uncached request to the queue
        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);

    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before the queue exists, such as after the
        // NotiUrl early return.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public String tag = "splash";

    /**
     * Logs the Base64 SHA-1 of every signing signature. Flag 0 is DEFAULT, which ends the
     * 28-character result with a newline, unlike the NO_WRAP hash sent in the config URL.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(messageDigest.digest(), 0));

                Log.i(tag, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(tag, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(tag, "printHashKey()", e);
        }
    }

}
