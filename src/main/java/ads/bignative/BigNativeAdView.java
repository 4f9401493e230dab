/*
 * Builds a large fallback ad inside a caller-supplied container, choosing among three sources in
 * turn through the shared static counter AdManager.adIndex. Two sources read a JSON ad description
 * stored in the "ad_pref" preferences under "EXTRA_DATA", and the third picks a random entry from
 * AdManager's personal ad list. Images are loaded with Glide. The listener callbacks in this
 * package make the logo or banner clickable on success and hide it on failure. Click listeners
 * turn the ad's type and open link into an AdClickInfo for ActionLauncher. The layout must be
 * inflated before any source method runs, because each one writes into it.
 */
package ads.bignative;

import android.app.Activity;
import android.content.Context;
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

public class BigNativeAdView {

    /**
     * Host ViewGroup. It is emptied and refilled with the inflated layout, and set to GONE when
     * the chosen source has nothing to show.
     */
    public ViewGroup container;
    /**
     * Inflated ad layout. The load callbacks reach back through this field to find the logo and
     * banner views after their images arrive.
     */
    public View view;
    public Activity activity;

    public BigNativeAdView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        // Set visible before the source method runs, so a GONE set there for missing data is the
        // state that remains.
        this.container.setVisibility(View.VISIBLE);

        // Inflated without a parent, so it carries no layout params of its own; the MATCH_PARENT
        // params below give it the container's full size.
        view = LayoutInflater.from(this.activity).inflate(R.layout.failed_big_native, null);

        // Only 1 and 2 select their own branches; 3 and any other value, including 0 or a negative
        // count, fall to the last branch.
        if (AdManager.adIndex == 1) {
            Log.e("BigNativeQureka", "showQurekaAd: ");
            showQurekaAd(activity, container);
        } else if (AdManager.adIndex == 2) {
            Log.e("BigNativeQureka", "showPersonalAd: ");
            showPersonalAd(activity, container);
        } else {
            Log.e("BigNativeQureka", "shoPredchampAd: ");
            showPredchampAd(activity, container);
        }

        // Cycle through the three ad sources on each new view
        AdManager.adIndex++;
        // Example: after the third source is shown the counter goes from 3 to 4 and is reset to 1;
        // a starting value of 0 shows the last branch and then becomes 1.
        if (AdManager.adIndex > 3) {
            AdManager.adIndex = 1;
        }

        // Clearing first means that building a new view on the same container replaces the
        // previous ad instead of stacking a second one.
        this.container.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.container.addView(view, layoutParams);
    }

    /**
     * Fills the card section from the first nested JSON entry and wires its image callbacks and
     * button listener.
     */
    private void showQurekaAd(Activity activity, ViewGroup container) {
        Log.e("BigNativeQureka", "showQurekaAd: ");
        // Each source reveals only its own section of the shared layout; the personal source uses
        // a different section.
        view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);

        // This call is kept for its side effect, because AdManager.appContext is read on the next
        // line.
        AdManager.getInstance(activity);
        SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        AdData data;
        // An unparsable stored value, a missing nested entry or any one missing field throws here,
        // and the catch turns every such case into null data, so a single absent field hides the
        // whole ad.
        try {
            JSONObject extraData = new JSONObject(sharedPreferences.getString("EXTRA_DATA", ""));
            if (extraData.has("failedBigNative")) {
                JSONObject jsonObject = extraData.getJSONObject("failedBigNative").getJSONObject("qureka");
                data = new AdData();
                data.title = jsonObject.getString("title");
                data.subtitle = jsonObject.getString("subtitle");
                data.banners = jsonObject.getString("banners");
                data.openLink = jsonObject.getString("openLink");
                data.type = jsonObject.getString("type");
                data.logo = jsonObject.getString("logo");
                data.description = jsonObject.getString("description");
                data.callToAction = jsonObject.getString("callToAction");
            } else {
                data = null;
            }
        } catch (Exception e) {
            Log.e("TAG", "getQuizData: ", e);
            data = null;
        }

        if (data == null) {
            container.setVisibility(View.GONE);
        } else {
            // The field is a comma-separated list and one entry is picked at random; for
            // "a.png,b.png" the index is 0 or 1. The length is zero only when the text holds
            // nothing but commas, because split drops trailing empty strings.
            String[] logoList = data.logo.split(",");
            if (logoList.length == 0) {
                view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
            } else {
                // The listener, not this call, makes the logo clickable, so taps do nothing until
                // the image has loaded.
                Glide.with(activity)
                        .load(logoList[new Random().nextInt(logoList.length)])
                        .listener(new QurekaLogoLoadCallback(this, data, activity))
                        .into((ImageView) view.findViewById(R.id.adBigNativeLogo));
            }

            String[] bannerList = data.banners.split(",");
            if (bannerList.length == 0) {
                view.findViewById(R.id.adBigNativeBanner).setVisibility(View.GONE);
            } else {
                Glide.with(activity)
                        .load(bannerList[new Random().nextInt(bannerList.length)])
                        .listener(new QurekaBannerLoadCallback(this, data, activity))
                        .into((ImageView) view.findViewById(R.id.adBigNativeBanner));
            }

            ((TextView)view.findViewById(R.id.tvAdTitle)).setText(data.title);
            ((TextView)view.findViewById(R.id.tvAdDesc)).setText(data.description);
            ((TextView)view.findViewById(R.id.tvAdCallToAction)).setText(data.callToAction);

            // Unlike the images, the call-to-action button is wired at once and does not depend on
            // any load succeeding.
            view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new QurekaCallToActionClickListener(this, data, activity));
        }
    }

    /**
     * Same flow as the method above, but reads the second nested JSON entry and attaches its own
     * callback and listener types.
     */
    private void showPredchampAd(Activity activity, ViewGroup container) {
        Log.e("BigNativeQureka", "shoPredchampAd: ");
        view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);

        AdManager.getInstance(activity);
        SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        AdData data;
        try {
            JSONObject extraData = new JSONObject(sharedPreferences.getString("EXTRA_DATA", ""));
            if (extraData.has("failedBigNative")) {
                JSONObject jsonObject = extraData.getJSONObject("failedBigNative").getJSONObject("predchamp");
                data = new AdData();
                data.title = jsonObject.getString("title");
                data.subtitle = jsonObject.getString("subtitle");
                data.banners = jsonObject.getString("banners");
                data.openLink = jsonObject.getString("openLink");
                data.type = jsonObject.getString("type");
                data.logo = jsonObject.getString("logo");
                data.description = jsonObject.getString("description");
                data.callToAction = jsonObject.getString("callToAction");
            } else {
                data = null;
            }
        } catch (Exception e) {
            Log.e("TAG", "getQuizData: ", e);
            data = null;
        }

        if (data == null) {
            container.setVisibility(View.GONE);
        } else {
            String[] logoList = data.logo.split(",");
            if (logoList.length == 0) {
                view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
            } else {
                Glide.with(activity)
                        .load(logoList[new Random().nextInt(logoList.length)])
                        .listener(new PredchampLogoLoadCallback(this, data, activity))
                        .into((ImageView) view.findViewById(R.id.adBigNativeLogo));
            }

            String[] bannerList = data.banners.split(",");
            if (bannerList.length == 0) {
                view.findViewById(R.id.adBigNativeBanner).setVisibility(View.GONE);
            } else {
                Glide.with(activity)
                        .load(bannerList[new Random().nextInt(bannerList.length)])
                        .listener(new PredchampBannerLoadCallback(this, data, activity))
                        .into((ImageView) view.findViewById(R.id.adBigNativeBanner));
            }

            ((TextView)view.findViewById(R.id.tvAdTitle)).setText(data.title);
            ((TextView)view.findViewById(R.id.tvAdDesc)).setText(data.description);
            ((TextView)view.findViewById(R.id.tvAdCallToAction)).setText(data.callToAction);

            view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new PredchampCallToActionClickListener(this, data, activity));
        }
    }

    /**
     * Shows one randomly chosen app from AdManager's personal ad list with its logo, its name, a
     * rating and an install button.
     */
    private void showPersonalAd(Activity activity, ViewGroup container) {
        Log.e("BigNativeQureka", "showPersonalAd: ");
        view.findViewById(R.id.llBigNAtivePersonal).setVisibility(View.VISIBLE);

        ArrayList<AppInfo> personalAds = (ArrayList<AppInfo>) AdManager.getInstance(activity).getPersonalAds();
        // An empty list hides the container; the constructor still adds the inflated view to it
        // afterwards.
        if (personalAds.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            // One index is drawn and shared by the logo, the name and both listeners, so every
            // part refers to the same app; with three apps it is 0, 1 or 2.
            int index = new Random().nextInt(personalAds.size());

            // An exception from any step here is caught and ignored, leaving the steps before it
            // in place and the container visible.
            try {
                Glide.with(activity)
                        .load(personalAds.get(index).logoUrl)
                        .into((ImageView) view.findViewById(R.id.adPersonalLogo));
                ((TextView)view.findViewById(R.id.adPersonalDescription)).setText(personalAds.get(index).appName);
                ((RatingBar)view.findViewById(R.id.adPersonalRating)).setRating(4f);

                // The logo is made clickable straight away, without waiting for its image as the
                // JSON sources do.
                view.findViewById(R.id.adPersonalLogo).setOnClickListener(new PersonalLogoClickListener(this, activity, personalAds, index));

                ((TextView)view.findViewById(R.id.adPersonalCallToAction)).setText("Install Now");
                ((TextView)view.findViewById(R.id.adPersonalCallToAction)).setOnClickListener(new PersonalCallToActionClickListener(this, activity, personalAds, index));
            } catch (Exception e) {}
        }
    }
}
