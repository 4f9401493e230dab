/*
 * Serves as the exit screen. It shows a native ad banner, an interstitial when launched with a
 * true "fbInt" extra, and a grid of other apps read from a JSON array saved in the "ad_pref"
 * preferences. The one parsed list feeds both the grid adapter and the item click listener, so
 * grid positions match list entries. Pressing back does not leave the screen; it opens a rating
 * dialog whose five icons fill up to the one tapped, and whose yes and no buttons end this
 * activity, going to a thank-you screen or back to the start screen.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvitor.freewifianywhere.R;

import app.ads.AdManager;
import app.ads.AppInfo;

import util.StringUtils;

import adapter.MoreAppsAdapter;

import listeners.GridAdapterRunnable;
import listeners.MoreAppsItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class BackActivity extends Activity {
    /**
     * Grid that shows the more-apps list built in onCreate.
     */
    public GridView appGrid;
    public Activity activity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Kept so the adapter and later calls can use the activity as their context.
        activity = BackActivity.this;
        // The banner goes into the layout's native_container view, so setContentView must run
        // before this call.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), AdManager.admobNativeId, "");

        Intent in = getIntent();
        if (in != null) {
            // The interstitial shows only when the launching intent carries "fbInt" set to true; a
            // missing extra or false skips it. The empty callback means nothing waits for the ad
            // to close.
            if (getIntent().hasExtra("fbInt")) {
                boolean fbInt = getIntent().getBooleanExtra("fbInt", false);
                if (fbInt) {
                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {

                        }
                    }, 0, "Facebookaudiencenetwork");
                }
            }
        }

        appGrid = (GridView) findViewById(R.id.gvAppList);
        AdManager.getInstance(activity);
        // Builds the "more apps" list from the JSON saved in the ad preferences.
        final ArrayList<AppInfo> dataList = new ArrayList<>();
        SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", 0);
        try {
            // With no saved value the default empty string is not a valid JSON array, so the
            // constructor throws, the catch prints it and the grid is left empty.
            JSONArray array = new JSONArray(sharedPreferences.getString("MORE_APP_EXIT", ""));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // Each entry needs all five keys. A missing key throws out of the loop, which
                // keeps the apps added before it and drops the rest. The logo is saved as a
                // relative path and made into a full URL here.
                dataList.add(new AppInfo(jsonObject.getString("app_id"), jsonObject.getString("app_name"),
                        jsonObject.getString("app_packageName"),
                        "http://apps.example/AppsManager/" + jsonObject.getString("app_logo"),
                        jsonObject.getString("app_status")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MoreAppsAdapter appListAdapter = new MoreAppsAdapter(activity, dataList);
        // onCreate runs on the UI thread, so runOnUiThread runs the adapter task at once rather
        // than queueing it.
        runOnUiThread(new GridAdapterRunnable(this, appListAdapter));
        // The listener gets the same list instance as the adapter, so a clicked position indexes
        // the app that was drawn there.
        appGrid.setOnItemClickListener(new MoreAppsItemClickListener(this, dataList));

    }


    /**
     * Back does not call super, so this activity closes only through the dialog's buttons; each
     * press builds a new dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(BackActivity.this, R.style.MyDialog);
        // Tapping outside closes only the dialog; the activity stays open and the next back press
        // builds a fresh one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.backdlg);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView btnYes = (ImageView) dialog.findViewById(R.id.btn_yes);
        ImageView btnNo = (ImageView) dialog.findViewById(R.id.btn_no);
        // The five icons act as a rating: tapping icon n fills icons 1 to n and clears the rest,
        // so tapping 4 fills 1-4 and clears 5.
        final ImageView smile1 = (ImageView) dialog.findViewById(R.id.smile_1);
        final ImageView smile2 = (ImageView) dialog.findViewById(R.id.smile_2);
        final ImageView smile3 = (ImageView) dialog.findViewById(R.id.smile_3);
        final ImageView smile4 = (ImageView) dialog.findViewById(R.id.smile_4);
        final ImageView smile5 = (ImageView) dialog.findViewById(R.id.smile_5);
        smile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile1);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile2);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile3);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile4);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile5);
            }
        });
        smile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile2);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile1);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile3);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile4);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile5);
            }
        });
        smile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile3);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile1);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile2);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile4);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_nofill, smile5);
                // A rating of three only thanks the user and does not open the store.
                Toast.makeText(BackActivity.this, "Thank You For given Review..", Toast.LENGTH_LONG).show();
            }
        });

        smile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile4);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile1);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile2);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile3);
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
                // A rating of four or five opens this app's store listing through a market: URI.
                // With no app to handle it, startActivity throws ActivityNotFoundException and a
                // toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        smile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile5);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile1);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile2);
                StringUtils.setDrawable(BackActivity.this, R.drawable.rate_fill, smile4);
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill));
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // No returns to the start screen and finishes this activity, so it is not left under the
        // start screen on the back stack.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                Intent intent = new Intent(BackActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Yes starts the thank-you screen first, then asks for an interstitial, then
                // finishes at once without waiting on the empty ad callback.
                Intent in = new Intent(BackActivity.this, ThankYouActivity.class);
                startActivity(in);
                AdManager.getInstance(BackActivity.this).showInterstitialAd(BackActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {

                    }
                });
                finish();
            }
        });

        dialog.show();
    }
}
