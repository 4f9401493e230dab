/*
 * Tests AdManager under Robolectric against configuration held in shared preferences. Before each
 * test the @Before method resets AdManager's static singleton and counters. It stores an "ad_pref"
 * EXTRA_DATA of fallback ads and a PERSONAL_ADS list, and sets app preferences that switch ads on
 * with Admob first, then Facebook. It also hosts a FrameLayout in a plain activity. The tests
 * drive interstitials, native ads and the fallback screens, advance the main looper with idle so
 * countdowns and loads finish, and check view texts, visibilities, started intents and the
 * callback flag. The @Before reset must precede every test, because AdManager's state is static.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitor.freewifianywhere.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import ads.bignative.BigNativeAdView;
import app.ads2.FailedSmallNative;

/** AdManager's interstitials and natives on the ad stand-ins, and the app's own fallback ads. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    Context app;
    Activity host;
    FrameLayout box;
    /**
     * Set by the callback; tests that expect several callbacks clear it between calls.
     */
    boolean[] done = {false};
    AdManager.AdCallback callback = () -> done[0] = true;

    static String ad(String title) {
        return "\"" + title + "\":{\"title\":\"" + title + "\",\"subtitle\":\"s\",\"banners\":\"b.png\",\"openLink\":"
                + "\"https://ads.example/" + title + "\",\"type\":\"chrome\",\"logo\":\"l.png\",\"description\":\"d\",\"callToAction\":\"Go\"}";
    }

    @Before
    public void storeConfig() {
        app = RuntimeEnvironment.getApplication();
        // Clears the singleton and the flags, so state from the previous test cannot leak in.
        AdManager.instance = null;
        AdManager.adShowing = false;
        AdManager.nativeAdCount = 0;
        // Sets randomUpToSix, randomUpToThree and randomUpToThreeSecond to 1, so every run sees
        // the same values.
        AdManager.randomUpToSix = AdManager.randomUpToThree = AdManager.randomUpToThreeSecond = 1;
        // Four fallback interstitials in a fixed order and two fallback entries per native kind;
        // the second personal app has no app_logo, which configEntriesMissingAFieldAreLeftOut
        // relies on.
        app.getSharedPreferences("ad_pref", 0).edit()
                .putString("EXTRA_DATA", "{\"failedInterstitial\":{" + ad("qurekaWithBanner") + "," + ad("predchampFullInterstitial")
                        + "," + ad("predchampWithBanner") + "," + ad("qurekaFullInterstitial") + "},\"failedBigNative\":{"
                        + ad("qureka") + "," + ad("predchamp") + "},\"failedSmallNative\":{" + ad("qureka") + "," + ad("predchamp") + "}}")
                .putString("PERSONAL_ADS", "[{\"app_id\":\"1\",\"app_name\":\"App One\",\"app_packageName\":\"com.example.one\","
                        + "\"app_logo\":\"one.png\",\"app_status\":\"1\"},{\"app_id\":\"2\",\"app_name\":\"No Logo\","
                        + "\"app_packageName\":\"com.example.two\",\"app_status\":\"1\"}]").commit();
        // Ads on, both interstitial platforms on, app_howShowAd 0 with the sequence Admob then
        // Facebookaudiencenetwork, and an empty alternate list.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("app_adShowStatus", 1)
                .putInt("app_admobInterstitialStatus", 1).putInt("app_facebookInterstitialStatus", 1).putInt("app_howShowAd", 0)
                .putString("app_adPlatformSequence", "Admob,Facebookaudiencenetwork").putString("app_alernateAdShow", "")
                .putString("AdmobInterstitialID", "ai").putString("FacebookInterstitialID", "fi").commit();
        // setup() takes the activity through create, start and resume, so it can host views and
        // start other activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(host);
        host.setContentView(box);
    }

    /**
     * Advances the paused main looper's clock and runs the tasks due within that time, such as
     * countdowns and delayed loads.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view covers the whole window of the screen.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Built without an intent; the layout it shows follows AdManager.nextAdType.
     */
    FailedInterstitial openFallback() {
        return Robolectric.buildActivity(FailedInterstitial.class).setup().get();
    }

    @Test
    public void noInterstitialOpensOwnAdWhoseCloseWaitsForCountdownThenRunsCallback() {
        // Nothing is loaded, so the request falls back to the app's own interstitial screen.
        AdManager.getInstance(host).showInterstitialAd(host, callback, 0, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FailedInterstitial.class.getName(), started.getComponent().getClassName());
        FailedInterstitial screen = Robolectric.buildActivity(FailedInterstitial.class, started).setup().get();
        assertEquals("qurekaWithBanner", text(screen, R.id.adTitleadQurekaTitle));
        assertTrue(AdManager.adShowing);
        // Neither back nor an early close ends the screen: both are ignored until the countdown
        // has run.
        screen.onBackPressed();
        screen.findViewById(R.id.ivClose).performClick();
        assertFalse(screen.isFinishing());
        assertFalse(done[0]);
        idle(4);
        screen.findViewById(R.id.ivClose).performClick();
        // After four seconds, close finishes the screen, runs the callback and clears adShowing.
        assertTrue(screen.isFinishing());
        assertTrue(done[0]);
        assertFalse(AdManager.adShowing);
    }

    @Test
    public void loadedInterstitialsShowByPlatformAndCallbackRunsOnClose() {
        // testFill makes both platforms' loads succeed.
        com.google.android.gms.ads.InterstitialAd.testFill = true;
        com.facebook.ads.InterstitialAd.testFill = true;
        AdManager manager = AdManager.getInstance(host);
        manager.loadNextAd();
        // One second lets both loads finish before anything is shown.
        idle(1);
        manager.showInterstitialAd(host, callback, 0, "Facebookaudiencenetwork");
        assertTrue(AdManager.adShowing);
        idle(1);
        assertTrue(done[0]);
        assertFalse(AdManager.adShowing);
        assertTrue(manager.admobInterstitial.isLoaded());
        done[0] = false;
        // With no platform named, the loaded Admob ad is shown and no fallback screen is started.
        manager.showInterstitialAd(host, callback, 0, "");
        idle(1);
        assertTrue(done[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
        // ads off: the callback runs at once
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("app_adShowStatus", 0).commit();
        done[0] = false;
        AdManager.getInstance(host).showInterstitialAd(host, callback, 0, "");
        assertTrue(done[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void fallbackInterstitialRotatesSixLayoutsAndWraps() {
        // Expected visible layout per type 1..6; types 1 and 4 share the banner layout, and types
        // 2 and 5 show the personal ad at the top and in the centre.
        int[] shown = {R.id.llGameQurekaWithBanner, R.id.llPersonalAd, R.id.llQurekaWithInterstitial,
                R.id.llGameQurekaWithBanner, R.id.llPersonalAdCenter, R.id.llQurekaWithInterstitial};
        // Titles follow failedInterstitial's order in the stored config; a null entry marks a
        // personal-ad type, checked by its description instead.
        String[] titles = {"qurekaWithBanner", null, "predchampFullInterstitial", "predchampWithBanner", null, "qurekaFullInterstitial"};
        // Each opened screen advances nextAdType, and after type 6 it wraps back to 1.
        AdManager.nextAdType = 1;
        for (int type = 1; type <= 6; type++) {
            FailedInterstitial screen = openFallback();
            assertEquals("type " + type, View.VISIBLE, screen.findViewById(shown[type - 1]).getVisibility());
            if (titles[type - 1] != null) {
                int title = shown[type - 1] == R.id.llGameQurekaWithBanner ? R.id.adTitleadQurekaTitle : R.id.adTitleFullScreen;
                assertEquals(titles[type - 1], text(screen, title));
            } else {
                int desc = type == 2 ? R.id.adPersonalDescription : R.id.adPersonalDescriptionCenter;
                assertEquals("App One", text(screen, desc));
            }
        }
        assertEquals(1, AdManager.nextAdType);
    }

    @Test
    public void fallbackInterstitialTapOpensLinkAndLockedCardWaitsForCountdown() {
        // Type 6 is the full-screen card: a tap opens its link and finishes the screen.
        AdManager.nextAdType = 6;
        FailedInterstitial screen = openFallback();
        screen.findViewById(R.id.adPlayGameFullScreen).performClick();
        assertEquals("https://ads.example/qurekaFullInterstitial", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
        // Type 5 is the centred personal card: its close is locked until a five-second idle has
        // passed.
        AdManager.nextAdType = 5;
        screen = openFallback();
        screen.findViewById(R.id.adPersonalCloseBtnCenter).performClick();
        assertFalse(screen.isFinishing());
        idle(5);
        screen.findViewById(R.id.adPersonalCloseBtnCenter).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noFillShowsTheFallbackOfEachNativeKind() {
        AdManager manager = AdManager.getInstance(host);
        // With no fill, each native kind shows its own fallback: the big one with a banner whose
        // call to action opens the link, the small one without a banner, and the banner kind the
        // personal app.
        manager.showNativeAd(box, "an", "");
        idle(1);
        assertEquals("qureka", text(box, R.id.tvAdTitle));
        assertTrue(box.findViewById(R.id.adBigNativeBanner) != null);
        box.findViewById(R.id.tvAdCallToAction).performClick();
        assertEquals("https://ads.example/qureka", shadowOf(host).getNextStartedActivity().getDataString());
        manager.showSmallNativeAd(box, "an", "");
        idle(1);
        assertEquals("qureka", text(box, R.id.tvAdTitle));
        assertNull(box.findViewById(R.id.adBigNativeBanner));
        manager.showNativeBanner(box, "ab", "");
        idle(1);
        assertEquals("App One", text(box, R.id.adPersonalDescription));
        assertNull(box.findViewById(R.id.adBigNativeBanner));
    }

    @Test
    public void standInFillsAreBoundByTheBinders() {
        // AdLoader.testAd supplies a loaded native ad: its headline and call to action are bound,
        // and the personal icon is hidden.
        AdLoader.testAd = new UnifiedNativeAd("Head", "Body", "Install", "Adv", 4.0, null, null);
        AdManager.getInstance(host).showNativeAd(box, "an", "");
        idle(1);
        assertEquals("Head", text(box, R.id.ad_headline));
        assertEquals("Install", text(box, R.id.ad_call_to_action));
        assertEquals(View.GONE, box.findViewById(R.id.Personalad_app_icon).getVisibility());
        // With Facebook as the only platform, the Facebook id (third argument) is used and its
        // fields fill the Facebook layout.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("app_adPlatformSequence", "Facebookaudiencenetwork").commit();
        com.facebook.ads.NativeAd.testFill = new String[]{"FbAdv", "FbBody", "Social", "Open", "Sponsored"};
        AdManager.getInstance(host).showNativeAd(box, "", "fn");
        idle(1);
        assertEquals("FbAdv", text(box, R.id.native_ad_title));
        assertEquals("Open", text(box, R.id.native_ad_call_to_action));
    }

    @Test
    public void fallbackNativesRotateThreeSources() {
        AdManager.getInstance(host);
        for (int kind = 0; kind < 2; kind++) {
            // From index 3, three builds show predchamp, qureka and then the personal app, and the
            // index is back at 3 afterwards.
            AdManager.adIndex = AdManager.failedNativeAdIndex = 3;
            String[] seen = new String[3];
            for (int i = 0; i < 3; i++) {
                if (kind == 0) new BigNativeAdView(host, box); else new FailedSmallNative(host, box);
                seen[i] = box.findViewById(R.id.llBigNAtivePersonal).getVisibility() == View.VISIBLE
                        ? text(box, R.id.adPersonalDescription) : text(box, R.id.tvAdTitle);
            }
            assertEquals(Arrays.asList("predchamp", "qureka", "App One"), Arrays.asList(seen));
            assertEquals(3, kind == 0 ? AdManager.adIndex : AdManager.failedNativeAdIndex);
        }
        // The last build showed the personal app, whose call to action opens its Play store
        // details page.
        box.findViewById(R.id.adPersonalCallToAction).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.one", store.getDataString());
    }

    @Test
    public void fallbackNativesHideImagesWhoseListHoldsOnlySeparators() {
        String extra = app.getSharedPreferences("ad_pref", 0).getString("EXTRA_DATA", "");
        // Replaces every logo with "," and every banner with ",,", lists that hold only
        // separators.
        app.getSharedPreferences("ad_pref", 0).edit().putString("EXTRA_DATA", extra.replace("l.png", ",").replace("b.png", ",,")).commit();
        AdManager.getInstance(host);
        // Indexes 1 and 3 make the builds use the config entries, each of which must hide both
        // images and still show its call to action.
        for (int index : new int[]{1, 3}) {
            AdManager.adIndex = AdManager.failedNativeAdIndex = index;
            new BigNativeAdView(host, box);
            assertEquals(View.GONE, box.findViewById(R.id.adBigNativeLogo).getVisibility());
            assertEquals(View.GONE, box.findViewById(R.id.adBigNativeBanner).getVisibility());
            assertEquals("Go", text(box, R.id.tvAdCallToAction));
            new FailedSmallNative(host, box);
            assertEquals(View.GONE, box.findViewById(R.id.adBigNativeLogo).getVisibility());
            assertEquals("Go", text(box, R.id.tvAdCallToAction));
        }
    }

    @Test
    public void platformChoiceByModeDropsUnityAndEmptyListRequestsNothing() {
        AdManager manager = AdManager.getInstance(host);
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("app_adPlatformSequence", "Admob,Unity,Facebookaudiencenetwork").commit();
        // In mode 0 the stored sequence is used, with Unity dropped.
        manager.showNativeBanner(box, "", "");
        assertEquals(Arrays.asList("Admob", "Facebookaudiencenetwork"), manager.adPlatforms);
        // Mode 1 takes its order from app_alernateAdShow instead.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("app_howShowAd", 1)
                .putString("app_alernateAdShow", "Facebookaudiencenetwork,Admob").commit();
        manager.showNativeBanner(box, "", "");
        assertEquals(Arrays.asList("Facebookaudiencenetwork", "Admob"), manager.adPlatforms);
        // An empty alternate list in mode 1 leaves no platforms, so nothing is requested and the
        // container stays empty.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("app_alernateAdShow", "").commit();
        FrameLayout empty = new FrameLayout(host);
        manager.showNativeBanner(empty, "ab", "");
        idle(1);
        assertTrue(manager.adPlatforms.isEmpty());
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void configEntriesMissingAFieldAreLeftOut() {
        // The second personal app lacks app_logo, so only one is kept.
        assertEquals(1, AdManager.getInstance(host).getPersonalAds().size());
        // An entry without subtitle, openLink and the other fields is dropped; with nothing left,
        // the big native hides its container.
        app.getSharedPreferences("ad_pref", 0).edit().putString("EXTRA_DATA",
                "{\"failedBigNative\":{\"qureka\":{\"title\":\"t\",\"banners\":\"b.png\"}}}").commit();
        AdManager.adIndex = 1;
        new BigNativeAdView(host, box);
        assertEquals(View.GONE, box.getVisibility());
    }
}
