/*
 * Puts one small fallback ad into the given container, and each construction moves the static
 * AdManager.failedNativeAdIndex one step along a three-step cycle. A value of 1 shows the "qureka"
 * ad and 2 shows a personal app ad. Any other value shows the "predchamp" ad. The "qureka" and
 * "predchamp" paths read their ad from JSON in the "ad_pref" preferences, and the personal path
 * picks from AdManager's personal ad list. Each show method sets the container GONE when it has
 * nothing to show. Otherwise it binds views and attaches this package's load and click listeners,
 * which hold the ad data and the activity.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.Glide;

import app.ads.AdManager;
import app.ads.AppInfo;

import app.interstitial.AdData;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * Show a small ad which can be qureka ad, personal ad or predchamp ad, in turn.
 *
 */
public class FailedSmallNative {
    /**
     * The inflated ad layout. The logo load listeners reach it through this object to hide or wire
     * the logo, so it must be assigned before any show method runs.
     */
    public View adView;
    public Activity activity;
    public ViewGroup container;

    public FailedSmallNative(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        // Inflate the ad layout
        container.setVisibility(View.VISIBLE);
        // Inflated without a parent, so the layout params are supplied when the view is added
        // below.
        adView = LayoutInflater.from(this.activity).inflate(R.layout.failed_small_native, null);
        // Any value other than 1 or 2, including 3 and any value the counter starts at, falls to
        // the "predchamp" ad.
        switch (AdManager.failedNativeAdIndex) {
            case 1:
                showQurekaAd();
                break;

            case 2:
                showPersonalAd();
                break;

            default:
                showPredchampAd();
        }

        //next ad shown in sequential order
        AdManager.failedNativeAdIndex++;
        //after 3 we start again at 1
        if (AdManager.failedNativeAdIndex > 3) {
            // Traced: showing with index 3 increments it to 4, which is reset here to 1, so
            // successive instances run 1, 2, 3, 1, ... The counter is static, so the cycle is
            // shared by all instances.
            AdManager.failedNativeAdIndex = 1;
        }

        //show the ad
        container.removeAllViews();
        // Old views are removed so only this ad remains. The view is added even when a show method
        // set the container GONE, so it stays attached but hidden.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(adView, layoutParams);
    }

    // Read the ad of the given provider from the saved ad config, or null if there is none
    private AdData getFailedNativeData(String key) {
        // AdManager.getInstance is called before AdManager.appContext is read on the next line.
        AdManager.getInstance(activity);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", 0);
        try {
            // When "EXTRA_DATA" is absent, the "" default fails to parse and the catch returns
            // null.
            JSONObject object = new JSONObject(sharedPreferences.getString("EXTRA_DATA", ""));
            if (object.has("failedSmallNative")) {
                // A missing provider key, or any missing string field below, throws a
                // JSONException, so such a config also yields null.
                JSONObject jsonObject = object.getJSONObject("failedSmallNative").getJSONObject(key);
                AdData data = new AdData();
                data.title = jsonObject.getString("title");
                data.subtitle = jsonObject.getString("subtitle");
                data.banners = jsonObject.getString("banners");
                data.openLink = jsonObject.getString("openLink");
                data.type = jsonObject.getString("type");
                data.logo = jsonObject.getString("logo");
                data.description = jsonObject.getString("description");
                data.callToAction = jsonObject.getString("callToAction");
                return data;
            }
            return null;
        } catch (Exception e) {
            Log.e("TAG", "getQuizData: ", e);
            return null;
        }
    }

    private void showQurekaAd() {
        adView.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);
        // Extract data
        AdData data = getFailedNativeData("qureka");
        if (data == null) {
            container.setVisibility(View.GONE);
        } else {
            // Split all quiz logo
            String[] array = data.logo.split(",");
            // String.split removes trailing empty strings, so the array is empty only when logo
            // holds nothing but commas; "" still gives one empty entry. Example: "a.png,b.png"
            // gives 2 entries.
            if(array.length==0){
                // Do not show quiz logo
                adView.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
            } else {
                // Load quiz logo
                // Choose random quiz logo
                Random r = new Random();
                // Picks an index from 0 to length-1, so with 2 logos it is 0 or 1.
                int index = r.nextInt(array.length);
                // The listener makes the logo clickable only once it loads, and hides it if the
                // load fails.
                Glide.with(activity)
                        .load(array[index])
                        .listener(new QuizAdLogoLoadListener(this, data, activity))
                        .into((ImageView) adView.findViewById(R.id.adBigNativeLogo));
            }

            // Load title and description
            ((TextView)adView.findViewById(R.id.tvAdTitle)).setText(data.title);
            ((TextView)adView.findViewById(R.id.tvAdDesc)).setText(data.description);
            ((TextView)adView.findViewById(R.id.tvAdCallToAction)).setText(data.callToAction);
            // The call-to-action opens the ad right away and does not wait on the logo load.
            adView.findViewById(R.id.tvAdCallToAction).setOnClickListener(new QuizAdCtaClickListener(this, data, activity));
        }
        return;
    }

    @SuppressLint("SetTextI18n")
    private void showPersonalAd() {
        Log.e("BigNativeQureka", "showPersonalAd: ");
        // Unlike the other two paths, this shows the personal block instead of cvBigNativeDesc.
        adView.findViewById(R.id.llBigNAtivePersonal).setVisibility(View.VISIBLE);
        // Extract data
        ArrayList<AppInfo> list = (ArrayList<AppInfo>) AdManager.getInstance(activity).getPersonalAds();
        if (list.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            // Choose random app
            Random r = new Random();
            // One index is used for the logo, name and both click listeners, so every part refers
            // to the same app.
            int index = r.nextInt(list.size());
            // Any exception while binding is swallowed, which leaves the views set before it in
            // place.
            try {
                Glide.with(activity)
                        .load(list.get(index).logoUrl)
                        .into((ImageView) adView.findViewById(R.id.adPersonalLogo));

                ((TextView) adView.findViewById(R.id.adPersonalDescription)).setText(list.get(index).appName);
                ((RatingBar)adView.findViewById(R.id.adPersonalRating)).setRating(4f);
                // The list and index are passed so the click can resolve the chosen app.
                adView.findViewById(R.id.adPersonalLogo).setOnClickListener(new PersonalAdLogoClickListener(this, activity, list, index));
                ((TextView)adView.findViewById(R.id.adPersonalCallToAction)).setText("Install Now");
                ((TextView)adView.findViewById(R.id.adPersonalCallToAction)).setOnClickListener(new PersonalAdCtaClickListener(this, activity, list, index));
            } catch (Exception e) {
            }
        }
        return;
    }

    private void showPredchampAd() {
        Log.e("BigNativeQureka", "shoPredchampAd: ");
        adView.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);
        // Extract data
        AdData data = getFailedNativeData("predchamp");
        if (data == null) {
            container.setVisibility(View.GONE);
        } else {
            // Split all logos
            String[] array = data.logo.split(",");
            if(array.length==0){
                // Do not show logo
                adView.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
            } else {
                // Load logo
                // Choose random logo
                Random r = new Random();
                int index = r.nextInt(array.length);
                Glide.with(activity)
                        .load(array[index])
                        .listener(new PredchampAdLogoLoadListener(this, data, activity))
                        .into((ImageView) adView.findViewById(R.id.adBigNativeLogo));
            }

            // Load title and description
            ((TextView)adView.findViewById(R.id.tvAdTitle)).setText(data.title);
            ((TextView)adView.findViewById(R.id.tvAdDesc)).setText(data.description);
            ((TextView)adView.findViewById(R.id.tvAdCallToAction)).setText(data.callToAction);
            // Reads type and openLink from this ad, the same as the "qureka" path.
            adView.findViewById(R.id.tvAdCallToAction).setOnClickListener(new PredchampAdCtaClickListener(this, data, activity));
        }
        return;
    }
}
