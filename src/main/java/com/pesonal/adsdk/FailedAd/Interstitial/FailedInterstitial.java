/*
 * Shows a full-screen fallback ad activity, choosing one of several layouts on each launch from
 * the shared AdManager.nextAdType counter and then advancing that counter. Layouts 1, 3 and 4 and
 * the default read their content from a JSON string stored under EXTRA_DATA in the ad_pref shared
 * preferences. Layouts 2 and 5 pick a random entry from AdManager's personal ad list. Each layout
 * is filled through Glide image loads and through listener, timer and runnable classes that
 * receive this activity, its countdown timer and the chosen ad. A countdown hides the close
 * control, and onBackPressed will not close the screen while the timer text is visible; closing
 * clears the AdManager.adShowing flag that onCreate sets and asks AdManager to load the next ad.
 */
package com.pesonal.adsdk.FailedAd.Interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.pesonal.adsdk.AppOpenManager;
import com.belvitor.freewifianywhere.R;

import app.ads.AdManager;
import app.ads.AppInfo;

import app.interstitial.AdData;
import app.interstitial.BackButtonListener;
import app.interstitial.BackPressListener;
import app.interstitial.BannerLoadListener;
import app.interstitial.CardImageLoadListener;
import app.interstitial.CenterFadeInRunnable;
import app.interstitial.CenterImageLoadListener;
import app.interstitial.CloseButtonListener;
import app.interstitial.ExitClickListener;
import app.interstitial.FullImageLoadListener;
import app.interstitial.ImageCountdownTimer;
import app.interstitial.ImageLoadListener;
import app.interstitial.InnerShareClickListener;
import app.interstitial.LoadingFlagTimer;
import app.interstitial.LogoLoadListener;
import app.interstitial.PersonalAdTimer;
import app.interstitial.PlayStoreClickListener;
import app.interstitial.PlayStoreOpenListener;
import app.interstitial.PlayStoreRateListener;
import app.interstitial.PredchampBannerCloseListener;
import app.interstitial.PredchampBannerInstallListener;
import app.interstitial.PredchampBannerLogoLoadListener;
import app.interstitial.PredchampBannerSecondInstallListener;
import app.interstitial.PredchampFullClickListener;
import app.interstitial.PredchampFullLoadListener;
import app.interstitial.PredchampFullTimer;
import app.interstitial.StaggeredSlideInRunnable;
import app.interstitial.TextCountdownTimer;
import app.interstitial.TopAdAnimationListener;
import app.interstitial.ZoomOutAnimationListener;

import model.AdClickInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import util.ActionLauncher;

/**
 * Most content problems end the screen by calling onBackPressed: no usable JSON, an empty personal
 * list, a list of URLs that splits to nothing, or an exception while binding views.
 */
public class FailedInterstitial extends AppCompatActivity {

    /**
     * Refers to this activity once onCreate has run and is null before then; onBackPressed and the
     * click handlers in showQurekaWithBanner use it for launching, transitions and AdManager
     * lookups.
     */
    public Activity activity;
    /**
     * While true, onBackPressed returns without closing, in addition to the check on the timer
     * text.
     */
    public boolean backPressLocked = false;
    /**
     * Tag for the Log.e calls that record which layout was chosen; the JSON parse failures log
     * under "TAG" instead.
     */
    public String logTag = "Jordan-FailedInterstitial";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.failed_interstitial);
        activity = FailedInterstitial.this;
        // Adds the simple class name to AppOpenManager's shared list; the contains check stops
        // repeated launches from adding the same name again.
        if (!AppOpenManager.activityNames.contains(getClass().getSimpleName())) {
            AppOpenManager.activityNames.add(getClass().getSimpleName());
        }
        // Set before any layout is built. onBackPressed and the click handlers in
        // showQurekaWithBanner reset it to false.
        AdManager.adShowing = true;
        // Values 1 to 5 pick their own layouts. Any other value, including 6 and 0, falls through
        // to the qurekaFullInterstitial layout in the final else.
        if(AdManager.nextAdType == 1)
        {
            showQurekaWithBanner();
        }
        else if(AdManager.nextAdType == 2)
        {
            // The cast does not copy anything, so list and arrayList are the same object; the
            // listeners receive list and the view code reads arrayList, and both see the same
            // entries.
            List<AppInfo> list = AdManager.getInstance(FailedInterstitial.this).getPersonalAds();
            ArrayList<AppInfo> arrayList = (ArrayList<AppInfo>) list;
            // An empty personal list closes the screen instead of showing an empty card.
            if (arrayList.size() == 0)
                onBackPressed();
            else {
                Log.e(logTag, "showPersonalAd: ");
                if(arrayList.isEmpty())
                {
                    showQurekaWithBanner();
                }
                else {
                    findViewById(R.id.llPersonalAd).setVisibility(View.VISIBLE);
                    // Counts down 3000 ms in 1000 ms steps. The same timer is handed to the
                    // logo-load and install listeners so that each of them works on the countdown
                    // this layout started.
                    CountDownTimer countDownTimer = new PersonalAdTimer(FailedInterstitial.this, 3000, 1000).start();
                    // nextInt(size) gives an index from 0 to size-1, for example 0, 1 or 2 for
                    // three ads, so every get below is in range. Each of them uses this one index,
                    // so the logo, the name and the install action all refer to the same app.
                    int location = new Random().nextInt(arrayList.size());
                    try {
                        // CardImageLoadListener gets the timer, the list and the index. The rating
                        // below is 3 + nextInt(3), which is 3, 4 or 5 stars and is chosen at
                        // random rather than taken from the ad.
                        Glide.with(activity).load(arrayList.get(location).logoUrl).listener(new CardImageLoadListener(this, countDownTimer, list, location)).into((ImageView) findViewById(R.id.Personalad_app_icon));
                        ((TextView) findViewById(R.id.adPersonalDescription)).setText(arrayList.get(location).appName);
                        ((RatingBar) findViewById(R.id.ad_starsPersonal)).setRating(3 + new Random().nextInt(3));
                        ((TextView) findViewById(R.id.adPersonalInstallBtn)).setText("Install Now");
                        // The install button gets the same timer, list and index as the logo
                        // listener, so a tap acts on the app shown on the card.
                        findViewById(R.id.adPersonalInstallBtn).setOnClickListener(new PlayStoreOpenListener(this, countDownTimer, list, location));
                        findViewById(R.id.adPersonalCloseBtn).setOnClickListener(new ExitClickListener(this));
                        // A Handler created in onCreate is bound to the main thread, so
                        // StaggeredSlideInRunnable runs on it 800 ms after the card is bound.
                        new Handler().postDelayed(new StaggeredSlideInRunnable(this), 800);
                    } catch (Exception e) {
                        // Any exception while binding the card, such as a failed view cast or a
                        // failed load setup, closes the screen through onBackPressed.
                        onBackPressed();
                    }
                }
            }
        }

        else if(AdManager.nextAdType == 3)
        {
            // The preferences are opened through the application context that AdManager holds, not
            // through this activity.
            SharedPreferences prefs = AdManager.getInstance(activity).appContext
                    .getSharedPreferences("ad_pref",
                            Context.MODE_PRIVATE);

            AdData quizData = null;
            try {
                // When EXTRA_DATA is missing or is not valid JSON, the constructor throws and the
                // catch leaves quizData null. A JSON without failedInterstitial also leaves it
                // null, because the if body never runs.
                JSONObject mainJson = new JSONObject(prefs.getString("EXTRA_DATA", ""));
                if (mainJson.has("failedInterstitial")) {
                    // getJSONObject throws when the nested object is absent, so a
                    // failedInterstitial entry without predchampFullInterstitial is also discarded
                    // through the catch.
                    JSONObject adJson = mainJson.getJSONObject("failedInterstitial").getJSONObject("predchampFullInterstitial");
                    quizData = new AdData();
                    // Every field is required. getString throws on a missing key, so one absent
                    // field discards the whole ad. Note that subtitle and description are not read
                    // for this layout.
                    quizData.title = adJson.getString("title");
                    quizData.banners = adJson.getString("banners");
                    quizData.openLink = adJson.getString("openLink");
                    quizData.type = adJson.getString("type");
                    quizData.logo = adJson.getString("logo");
                    quizData.callToAction = adJson.getString("callToAction");
                }
            } catch (Exception e) {
                Log.e("TAG", "getQuizData: ", e);
                quizData = null;
            }
            // Null covers both a parse failure and a JSON that has no failedInterstitial key.
            if (quizData == null) {
                onBackPressed();
            } else {
                Log.e(logTag, "shoPredchampFull: ");
                // The close control is hidden and the timer text starts at "3". While tvTimer
                // stays visible, onBackPressed ignores back presses, so the timer class decides
                // when the screen can be closed.
                findViewById(R.id.ivClose).setVisibility(View.GONE);
                findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvTimer)).setText("3");
                CountDownTimer timer = new PredchampFullTimer(this, 3000, 1000).start();

                // split(",") on "a,b" gives two URLs. Because trailing empty strings are dropped,
                // it returns a zero-length array only when the string is nothing but commas, for
                // example ",".
                String[] logoUrls = quizData.logo.split(",");
                if (logoUrls.length == 0)
                    onBackPressed();
                else {
                    String[] bannerUrls = quizData.banners.split(",");
                    if (bannerUrls.length == 0)
                        onBackPressed();
                    else {
                        findViewById(R.id.llQurekaWithInterstitial).setVisibility(View.VISIBLE);

                        // A random logo URL is loaded. PredchampFullLoadListener receives the ad
                        // and the running timer for its load callbacks.
                        Glide.with(activity).load(logoUrls[new Random().nextInt(logoUrls.length)]).listener(new PredchampFullLoadListener(this, quizData, timer)).into((ImageView) findViewById(R.id.ivLogoFullScreen));

                        ((TextView) findViewById(R.id.adTitleFullScreen)).setText(quizData.title);
                        ((Button) findViewById(R.id.adPlayGameFullScreen)).setText(quizData.callToAction);
                        findViewById(R.id.adPlayGameFullScreen).setOnClickListener(new PredchampFullClickListener(this, quizData, timer));
                        // The top panel starts twice its own height above its laid-out place and
                        // slides down over 1500 ms. slideDownIn makes it visible as soon as the
                        // animation starts.
                        slideDownIn(findViewById(R.id.llTopFullscreen), 1500);
                        Glide.with(activity).load(bannerUrls[new Random().nextInt(bannerUrls.length)]).listener(new ImageLoadListener(this, quizData, timer)).into((ImageView) findViewById(R.id.ivFullImage));
                        findViewById(R.id.ivClose).setOnClickListener(new BackButtonListener(this));

                    }
                }
            }
        }
        else if(AdManager.nextAdType == 4)
        {
            // The same preference read as layout 3, but the ad comes from the predchampWithBanner
            // object.
            SharedPreferences prefs = AdManager.getInstance(activity).appContext
                    .getSharedPreferences("ad_pref",
                            Context.MODE_PRIVATE);

            AdData quizData = null;
            try {
                JSONObject mainJson = new JSONObject(prefs.getString("EXTRA_DATA", ""));
                if (mainJson.has("failedInterstitial")) {
                    // Compared with layout 3, this ad additionally requires subtitle and
                    // description. A missing key throws and discards the ad.
                    JSONObject adJson = mainJson.getJSONObject("failedInterstitial").getJSONObject("predchampWithBanner");
                    quizData = new AdData();
                    quizData.title = adJson.getString("title");
                    quizData.subtitle = adJson.getString("subtitle");
                    quizData.banners = adJson.getString("banners");
                    quizData.openLink = adJson.getString("openLink");
                    quizData.type = adJson.getString("type");
                    quizData.logo = adJson.getString("logo");
                    quizData.description = adJson.getString("description");
                    quizData.callToAction = adJson.getString("callToAction");
                }
            } catch (Exception e) {
                Log.e("TAG", "getQuizData: ", e);
                quizData = null;
            }
            if (quizData == null) {
                onBackPressed();
            } else {
                Log.e(logTag, "showPredChampWithBanner: ");
                // The banners are split and checked before the logos. This means the timer and the
                // banner load are already running if the logo list later turns out empty.
                String[] bannerUrls = quizData.banners.split(",");
                if (bannerUrls.length == 0)
                    onBackPressed();
                else {
                    findViewById(R.id.ivClose).setVisibility(View.GONE);
                    findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tvTimer)).setText("3");
                    // TextCountdownTimer drives the "3" countdown. The same timer object is passed
                    // to the banner, logo and install listeners.
                    CountDownTimer timer = new TextCountdownTimer(this, 3000, 1000).start();
                    Glide.with(activity).load(bannerUrls[new Random().nextInt(bannerUrls.length)]).listener(new BannerLoadListener(this, quizData, timer)).into((ImageView) findViewById(R.id.adBannerQureka));

                    String[] logoUrls = quizData.logo.split(",");
                    if (logoUrls.length == 0)
                        onBackPressed();
                    else {
                        findViewById(R.id.llGameQurekaWithBanner).setVisibility(View.VISIBLE);
                        Glide.with(activity).load(logoUrls[new Random().nextInt(logoUrls.length)]).listener(new PredchampBannerLogoLoadListener(this, quizData, timer)).into((ImageView) findViewById(R.id.ivLogo));
                        ((TextView) findViewById(R.id.adTitleadQurekaTitle)).setText(quizData.title);
                        ((TextView) findViewById(R.id.adSubTitleQureka)).setText(quizData.subtitle);
                        ((TextView) findViewById(R.id.adInstallBtn0Qureka)).setText(quizData.callToAction);
                        // The two call-to-action buttons get different listeners: the first
                        // receives the ad and the timer, the second only the timer.
                        findViewById(R.id.adInstallBtn0Qureka).setOnClickListener(new PredchampBannerInstallListener(this, quizData, timer));
                        ((TextView) findViewById(R.id.adDescQureka)).setText(quizData.description);
                        ((TextView) findViewById(R.id.adInstallBtnQureka)).setText(quizData.callToAction);
                        findViewById(R.id.adInstallBtnQureka).setOnClickListener(new PredchampBannerSecondInstallListener(this, timer));
                        findViewById(R.id.ivClose).setOnClickListener(new PredchampBannerCloseListener(this));
                    }
                }
            }
        }
        else if(AdManager.nextAdType == 5)
        {
            // Layout 5 uses the same personal list as layout 2 but shows it in a centered card
            // with entry animations.
            List<AppInfo> list = AdManager.getInstance(FailedInterstitial.this).getPersonalAds();
            ArrayList<AppInfo> arrayList = (ArrayList<AppInfo>) list;
            if (arrayList.size() == 0)
                onBackPressed();
            else {
                Log.e(logTag, "showPersonalAdCenter: ");
                if(arrayList.isEmpty())
                {
                    showQurekaWithBanner();
                }
                else {
                    // The close control is hidden, but tvTimer is not shown here. Instead a 4000
                    // ms LoadingFlagTimer with 1000 ms ticks runs.
                    findViewById(R.id.ivClose).setVisibility(View.GONE);
                    findViewById(R.id.llPersonalAdCenter).setVisibility(View.VISIBLE);
                    CountDownTimer countDownTimer = new LoadingFlagTimer(this, 4000, 1000).start();
                    int location = new Random().nextInt(arrayList.size());
                    try {
                        final View ivSlideUpProfile = findViewById(R.id.cvPersonalImageIconCenter);
                        Animation expandIn= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                        expandIn.setFillAfter(true);
                        ivSlideUpProfile.startAnimation(expandIn);

                        // The card starts 1.5 times its own height below its place and moves up to
                        // it over 2000 ms. fillAfter together with setFillEnabled keeps it at the
                        // end position, and ZoomOutAnimationListener receives the view for the
                        // animation callbacks.
                        Animation animate = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        animate.setDuration(2000);
                        animate.setFillAfter(true);
                        animate.setAnimationListener(new ZoomOutAnimationListener(FailedInterstitial.this,ivSlideUpProfile));
                        animate.setFillEnabled(true);
                        ivSlideUpProfile.startAnimation(animate);


                        // The top ad card gets an identical slide-up with its own listener, so
                        // both cards reach their places at the same 2000 ms mark.
                        final View ivSlideUpTopAd = findViewById(R.id.cvTopAd);
                        Animation animateTopAd = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        animateTopAd.setDuration(2000);
                        animateTopAd.setFillAfter(true);
                        animateTopAd.setAnimationListener(new TopAdAnimationListener(FailedInterstitial.this,ivSlideUpTopAd));
                        animateTopAd.setFillEnabled(true);
                        ivSlideUpTopAd.startAnimation(animateTopAd);


                        // CenterFadeInRunnable runs on the main thread 2200 ms from now, which is
                        // 200 ms after both slide-ups finish.
                        new Handler().postDelayed(new CenterFadeInRunnable(this), 2200);

                        // DiskCacheStrategy.ALL tells Glide to keep both the original and the
                        // transformed image in its disk cache. CenterImageLoadListener receives
                        // only the activity.
                        Glide.with(activity).load(arrayList.get(location).logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new CenterImageLoadListener(this)).into((ImageView) findViewById(R.id.Personalad_app_iconCenter));
                        ((TextView) findViewById(R.id.adPersonalInstallBtnCenter)).setText("Install Now");
                        // Tapping the icon card and tapping the install button go to different
                        // listeners, but both get the same timer, list and index.
                        findViewById(R.id.cvPersonalImageIconCenter).setOnClickListener(new PlayStoreClickListener(this, countDownTimer, list, location));
                        ((TextView) findViewById(R.id.adPersonalDescriptionCenter)).setText(arrayList.get(location).appName);
                        ((RatingBar) findViewById(R.id.ad_starsPersonalCenter)).setRating(3 + new Random().nextInt(3));
                        findViewById(R.id.adPersonalInstallBtnCenter).setOnClickListener(new PlayStoreRateListener(this, countDownTimer, list, location));
                        // The close button inside the card goes through BackPressListener rather
                        // than ivClose.
                        findViewById(R.id.adPersonalCloseBtnCenter).setOnClickListener(new BackPressListener(this));
                    } catch (Exception e) {
                        onBackPressed();
                    }
                }

            }
        }
        else
        {
            // Reached for nextAdType 6 or any value outside 1 to 5.
            SharedPreferences prefs = AdManager.getInstance(activity).appContext
                    .getSharedPreferences("ad_pref",
                            Context.MODE_PRIVATE);

            AdData adData = null;
            try {
                JSONObject mainJson = new JSONObject(prefs.getString("EXTRA_DATA", ""));
                if (mainJson.has("failedInterstitial")) {
                    // Reads the qurekaFullInterstitial object, with the same required fields as
                    // the predchampFullInterstitial layout.
                    JSONObject adJson = mainJson.getJSONObject("failedInterstitial").getJSONObject("qurekaFullInterstitial");
                    adData = new AdData();
                    adData.title = adJson.getString("title");
                    adData.banners = adJson.getString("banners");
                    adData.openLink = adJson.getString("openLink");
                    adData.type = adJson.getString("type");
                    adData.logo = adJson.getString("logo");
                    adData.callToAction = adJson.getString("callToAction");
                }
            } catch (Exception e) {
                Log.e("TAG", "getQuizData: ", e);
                adData = null;
            }
            if (adData == null) {
                onBackPressed();
            } else {
                Log.e(logTag, "showQurekaFull: ");
                findViewById(R.id.ivClose).setVisibility(View.GONE);
                findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvTimer)).setText("3");
                // ImageCountdownTimer replaces the timer class used by the otherwise matching
                // layout 3.
                CountDownTimer timer = new ImageCountdownTimer(this, 3000, 1000).start();

                String[] logoUrls = adData.logo.split(",");
                if (logoUrls.length == 0)
                    onBackPressed();
                else {
                    String[] bannerUrls = adData.banners.split(",");
                    if (bannerUrls.length == 0)
                        onBackPressed();
                    else {
                        findViewById(R.id.llQurekaWithInterstitial).setVisibility(View.VISIBLE);

                        Glide.with(activity).load(logoUrls[new Random().nextInt(logoUrls.length)]).listener(new LogoLoadListener(this, adData, timer)).into((ImageView) findViewById(R.id.ivLogoFullScreen));

                        ((TextView) findViewById(R.id.adTitleFullScreen)).setText(adData.title);
                        ((Button) findViewById(R.id.adPlayGameFullScreen)).setText(adData.callToAction);
                        // InnerShareWrapper bundles this activity, the ad and the timer into the
                        // single argument that InnerShareClickListener takes.
                        findViewById(R.id.adPlayGameFullScreen).setOnClickListener(new InnerShareClickListener(new InnerShareWrapper(this, adData, timer)));
                        slideDownIn(findViewById(R.id.llTopFullscreen), 1500);
                        Glide.with(activity).load(bannerUrls[new Random().nextInt(bannerUrls.length)]).listener(new FullImageLoadListener(this, adData, timer)).into((ImageView) findViewById(R.id.ivFullImage));
                        findViewById(R.id.ivClose).setOnClickListener(new CloseButtonListener(this));

                    }
                }
            }
        }
        // Rotate through the six fallback layouts on each show
        AdManager.nextAdType++;
        // After the increment, 1 to 5 move up by one, 6 becomes 7 and wraps to 1, so six launches
        // show each layout once. A counter starting at 0 takes the default branch first and then
        // lands on 1.
        if(AdManager.nextAdType >6)
            AdManager.nextAdType = 1;

        // setOnClickListener replaces whatever listener ivClose already had, including the ones
        // set in the branches and in showQurekaWithBanner. When onCreate returns, a tap on ivClose
        // therefore goes straight to onBackPressed, which still refuses while the timer text is
        // visible.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the banner layout from the qurekaWithBanner object and closes through onBackPressed
     * when there is no usable data. onCreate calls it for nextAdType 1.
     */
    public final void showQurekaWithBanner() {
        SharedPreferences prefs = AdManager.getInstance(activity).appContext
                .getSharedPreferences("ad_pref",
                        Context.MODE_PRIVATE);

        AdData adData = null;
        try {
            JSONObject mainJson = new JSONObject(prefs.getString("EXTRA_DATA", ""));
            if (mainJson.has("failedInterstitial")) {
                JSONObject adJson = mainJson.getJSONObject("failedInterstitial").getJSONObject("qurekaWithBanner");
                adData = new AdData();
                adData.title = adJson.getString("title");
                adData.subtitle = adJson.getString("subtitle");
                adData.banners = adJson.getString("banners");
                adData.openLink = adJson.getString("openLink");
                adData.type = adJson.getString("type");
                adData.logo = adJson.getString("logo");
                adData.description = adJson.getString("description");
                adData.callToAction = adJson.getString("callToAction");
            }
        } catch (Exception e) {
            // Unlike the other parses, this one logs only the exception message and not the stack
            // trace.
            Log.e("TAG", "getQuizData: " + e.getMessage());
            adData = null;
        }
        if (adData == null) {
            onBackPressed();
        } else {
            Log.e(logTag, "showQurekaAdWithBanner: ");
            findViewById(R.id.ivClose).setVisibility(View.GONE);
            findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvTimer)).setText("3");
            // adData is assigned again inside the try/catch, so it is not effectively final and
            // anonymous classes cannot capture it. This final copy is what the click listeners
            // read.
            AdData adDataCopy = adData;
            // The timer is kept in a local so the click handlers can stop it. Its countdown runs
            // 3000 ms in 1000 ms steps.
            CountDownTimer timerRef = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    ((TextView) findViewById(R.id.tvTimer)).setText((l + 1000) / 1000 + "");
                }

                @Override
                public void onFinish() {
                    // Showing the close control and hiding tvTimer is what lets onBackPressed
                    // close the screen after the countdown ends.
                    findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
                    findViewById(R.id.tvTimer).setVisibility(View.GONE);
                }
            }.start();

            // As in the other layouts, a zero-length split happens only when the string is nothing
            // but commas, and in that case the screen closes.
            String[] logoUrls = adData.logo.split(",");
            if (logoUrls.length == 0)
                onBackPressed();
            else {
                String[] bannerUrls = adData.banners.split(",");
                if (bannerUrls.length == 0)
                    onBackPressed();
                else {
                    findViewById(R.id.llGameQurekaWithBanner).setVisibility(View.VISIBLE);
                    Glide.with(activity).load(logoUrls[new Random().nextInt(logoUrls.length)]).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // A failed logo load hides the logo view. Returning false leaves
                            // Glide's normal failure handling of the target in place.
                            findViewById(R.id.ivLogo).setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // The logo gets its click handler only once its image is ready, so a
                            // logo that is still loading, or that failed to load, cannot be
                            // tapped.
                            findViewById(R.id.ivLogo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each click hands the ad's type and openLink to
                                    // ActionLauncher in an AdClickInfo, and ActionLauncher decides
                                    // how to act on them.
                                    AdClickInfo clickInfo = new AdClickInfo();
                                    clickInfo.type = adDataCopy.type;
                                    clickInfo.openLink = adDataCopy.openLink;
                                    ActionLauncher.launch(activity, clickInfo);
                                    // The countdown is stopped, and onFinish reveals the close
                                    // control and hides the timer before the activity finishes.
                                    if (timerRef != null) {
                                        timerRef.cancel();
                                        timerRef.onFinish();
                                    }
                                    // This path closes the activity directly. It skips the timer
                                    // check and backPressLocked, and unlike onBackPressed it does
                                    // not call loadNextAd.
                                    AdManager.adShowing = false;
                                    finish();
                                    activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                                }
                            });
                            return false;
                        }
                    }).into((ImageView) findViewById(R.id.ivLogo));
                    ((TextView) findViewById(R.id.adTitleadQurekaTitle)).setText(adData.title);
                    ((TextView) findViewById(R.id.adSubTitleQureka)).setText(adData.subtitle);
                    ((TextView) findViewById(R.id.adInstallBtn0Qureka)).setText(adData.callToAction);
                    // Same sequence as the logo click: build the AdClickInfo from the copied ad,
                    // launch it, end the countdown, clear adShowing and finish with the fade
                    // transition.
                    findViewById(R.id.adInstallBtn0Qureka).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdClickInfo clickInfo = new AdClickInfo();
                            clickInfo.type = adDataCopy.type;
                            clickInfo.openLink = adDataCopy.openLink;
                            ActionLauncher.launch(activity, clickInfo);
                            if (timerRef != null) {
                                timerRef.cancel();
                                timerRef.onFinish();
                            }
                            AdManager.adShowing = false;
                            finish();
                            activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                        }
                    });

                    // A failed banner load returns false without any other change. The banner then
                    // stays without a click handler, because that handler is set only in
                    // onResourceReady.
                    Glide.with(activity).load(bannerUrls[new Random().nextInt(bannerUrls.length)]).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            findViewById(R.id.adBannerQureka).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AdClickInfo clickInfo = new AdClickInfo();
                                    clickInfo.type = adDataCopy.type;
                                    clickInfo.openLink = adDataCopy.openLink;
                                    ActionLauncher.launch(activity, clickInfo);
                                    if (timerRef != null) {
                                        timerRef.cancel();
                                        timerRef.onFinish();
                                    }
                                    AdManager.adShowing = false;
                                    finish();
                                    activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                                }
                            });
                            return false;
                        }
                    }).into((ImageView) findViewById(R.id.adBannerQureka));
                    ((TextView) findViewById(R.id.adDescQureka)).setText(adData.description);
                    ((TextView) findViewById(R.id.adInstallBtnQureka)).setText(adData.callToAction);
                    // The second call-to-action button repeats the same launch-and-close sequence
                    // as the first.
                    findViewById(R.id.adInstallBtnQureka).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdClickInfo clickInfo = new AdClickInfo();
                            clickInfo.type = adDataCopy.type;
                            clickInfo.openLink = adDataCopy.openLink;
                            ActionLauncher.launch(activity, clickInfo);
                            if (timerRef != null) {
                                timerRef.cancel();
                                timerRef.onFinish();
                            }
                            AdManager.adShowing = false;
                            finish();
                            activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                        }
                    });

                    // onCreate later replaces this listener with its own onBackPressed handler, so
                    // both lead to the same place.
                    findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });

                }
            }
        }

    }

    /**
     * Plays the fade_in animation on v and sets v to VISIBLE only in onAnimationEnd. The start and
     * repeat callbacks do nothing.
     */
    public void fadeIn(final View v) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes the screen without calling super.onBackPressed. It is also the exit that onCreate and
     * showQurekaWithBanner use when content is missing.
     */
    @Override
    public void onBackPressed() {
        // Closing is blocked while the countdown is still showing
        if(findViewById(R.id.tvTimer).getVisibility() == View.VISIBLE)
            return;
        // A set backPressLocked blocks closing even after the countdown has ended.
        if(backPressLocked)
            return;
        // Clears the ad flag, finishes with the fade_in and fadeout transition, then asks
        // AdManager to prepare the next ad. Of the exits shown here, only this path calls
        // loadNextAd.
        AdManager.adShowing = false;
        finish();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
        AdManager.getInstance(activity).loadNextAd();
    }

    /**
     * Moves the view from 5 times its own height below its place up to that place over duration
     * ms. For example, a 100 px tall view starts 500 px lower. The view is made visible when the
     * animation starts, and fillAfter keeps the end position.
     */
    public void slideUpIn(View view, int duration) {
        Animation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animate.setDuration(duration);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setFillEnabled(true);
        view.startAnimation(animate);
    }

    /**
     * The Y offset starts at -2.0 times the view's own height, so a 100 px tall view begins 200 px
     * above its place and slides down. The view is made visible on start and stays at the end
     * position afterwards.
     */
    public void slideDownIn(View view, int duration) {
        Animation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,-2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animate.setDuration(duration);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setFillEnabled(true);
        view.startAnimation(animate);
    }

    /** What InnerShareClickListener needs: the ad, the screen and its countdown. */
    public static class InnerShareWrapper {
        /**
         * The fields are final and are set once by the constructor. The wrapper holds references,
         * so the listener sees the same AdData and the same running timer that onCreate created.
         */
        public final FailedInterstitial owner;
        public final AdData data;
        public final CountDownTimer timer;

        /**
         * Stores the arguments exactly as given, with no null checks.
         */
        public InnerShareWrapper(FailedInterstitial owner, AdData data, CountDownTimer timer) {
            this.owner = owner;
            this.data = data;
            this.timer = timer;
        }
    }

    /** What OuterShareClickListener needs: the ad, the screen and its countdown. */
    public static class OuterShareWrapper {
        /**
         * Has the same shape as InnerShareWrapper: three final references set once by the
         * constructor.
         */
        public final FailedInterstitial owner;
        public final AdData data;
        public final CountDownTimer timer;

        /**
         * Stores the arguments exactly as given, with no null checks and no copying.
         */
        public OuterShareWrapper(FailedInterstitial owner, AdData data, CountDownTimer timer) {
            this.owner = owner;
            this.data = data;
            this.timer = timer;
        }
    }
}
