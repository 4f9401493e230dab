/*
 * Drives the start, splash, exit, web and thank-you screens under Robolectric from an ad
 * configuration stored in SharedPreferences. storeConfig writes two more-app lists built by apps,
 * plus an extra-data JSON holding a privacy link and two promo images saved to cache files, and
 * sets the ad status to 0 through ads. Each test builds an activity, clicks views or presses back,
 * and then reads the intents started through the application shadow with next and assertStarted,
 * or reads the latest toast or dialog. Tests that need a different configuration edit the stored
 * JSON before building the activity that reads it.
 */
package com.belvitor.freewifianywhere.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitor.freewifianywhere.MainActivity;
import com.belvitor.freewifianywhere.R;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** StartActivity, MainsplshActivity, BackActivity and the screens they open, on a stored ad config. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Template for one app entry; all four %d slots take the same index, so entry 2 has id 2, name
     * App 2, package com.example.app2 and logo a2.png.
     */
    static final String APP = "{\"app_id\":\"%d\",\"app_name\":\"App %d\",\"app_packageName\":\"com.example.app%d\","
            + "\"app_logo\":\"a%d.png\",\"app_status\":\"1\"}";
    Application app;

    /**
     * Builds a JSON array of n entries, with a comma before each entry after the first; apps(2)
     * gives two objects and apps(0) gives an empty array.
     */
    static String apps(int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 1; i <= n; i++) s.append(i > 1 ? "," : "").append(String.format(APP, i, i, i, i));
        return s.append("]").toString();
    }

    @Before
    public void storeConfig() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // two promo images: the app's banner written to files Glide can load
        String[] promo = new String[2];
        // Decodes the banner drawable and re-encodes it as PNG into two cache files, whose
        // absolute paths become the promo image values.
        for (int i = 0; i < 2; i++) {
            File f = new File(app.getCacheDir(), "promo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.BitmapFactory.decodeResource(app.getResources(), R.drawable.banner)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            promo[i] = f.getAbsolutePath();
        }
        // ad_pref holds two apps for the start screen grid, three for the exit grid, and the extra
        // data with the privacy link and both promo entries.
        app.getSharedPreferences("ad_pref", 0).edit()
                .putString("MORE_APP_SPLASH", apps(2)).putString("MORE_APP_EXIT", apps(3))
                .putString("EXTRA_DATA", "{\"privacy_policy\":\"https://example.com/privacy\",\"main_splashdata\":["
                        + "{\"image\":\"" + promo[0] + "\",\"openLink\":\"https://example.com/one\",\"type\":\"chrome\"},"
                        + "{\"image\":\"" + promo[1] + "\",\"openLink\":\"https://example.com/two\",\"type\":\"chrome\"}]}")
                .commit();
        // The ad status defaults to 0; the interstitial test switches it to 1.
        ads(0);
    }

    /**
     * Writes to the preferences file named after the package, which is separate from ad_pref.
     */
    void ads(int status) {
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("app_adShowStatus", status)
                .putString("app_adPlatformSequence", "").commit();
    }

    /**
     * Pops the next intent started anywhere in the application, or returns null when none is
     * queued.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    void assertStarted(Class<?> cls) {
        Intent i = next();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Advances the main looper's clock by ms and runs everything posted within that time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startGridOpensStorePageAndStartOpensSecondScreen() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.grid_More_Apps);
        // The grid lists both MORE_APP_SPLASH entries.
        assertEquals(2, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.app_name);
        assertEquals("App 2", name.getText().toString());
        // Clicking position 1 opens the store page for the second entry's package.
        grid.performItemClick(null, 1, 1);
        assertEquals(Uri.parse("market://details?id=com.example.app2"), next().getData());
        a.findViewById(R.id.start).performClick();
        assertStarted(MainsplshActivity.class);
        // Back on the start screen opens the exit screen and finishes this one.
        a.onBackPressed();
        assertStarted(BackActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void secondScreenButtons() {
        MainsplshActivity a = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        a.findViewById(R.id.start).performClick();
        // Each button starts one screen or intent, and next() pops them in click order.
        assertStarted(MainActivity.class);
        a.findViewById(R.id.privacy).performClick();
        assertStarted(WebActivity.class);

        // Share writes the banner into the external cache and sends it as a content URI inside a
        // chooser; the file is checked to be non-empty.
        a.findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.belvitor.freewifianywhere.provider/external_cache/banner.png", stream.toString());
        assertTrue(new File(a.getExternalCacheDir(), "banner.png").length() > 0);

        a.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.belvitor.freewifianywhere"), next().getData());
        a.findViewById(R.id.more).performClick();
        // More opens a store developer page by its web address.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", next().getDataString());
    }

    @Test
    public void promoImagesLoadAndOpenTheirLinks() throws Exception {
        MainsplshActivity a = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        ImageView g1 = a.findViewById(R.id.game1), g2 = a.findViewById(R.id.game2);
        // Glide loads the images off the main thread, so the loop alternates looper idling with 50
        // ms sleeps, for up to 100 rounds, until both views have drawables.
        for (int i = 0; i < 100 && (g1.getDrawable() == null || g2.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(g1.getDrawable());
        assertNotNull(g2.getDrawable());
        g1.performClick();
        assertEquals("https://example.com/one", next().getDataString());
        g2.performClick();
        assertEquals("https://example.com/two", next().getDataString());
    }

    @Test
    public void singlePromoImageShowsAlone() {
        String extra = app.getSharedPreferences("ad_pref", 0).getString("EXTRA_DATA", "");
        // The regex removes the second promo object, the one whose link contains "two", together
        // with its leading comma, which leaves a one-element list.
        app.getSharedPreferences("ad_pref", 0).edit().putString("EXTRA_DATA", extra.replaceFirst(",\\{\"image\"[^}]*two[^}]*\\}", "")).commit();
        MainsplshActivity a = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        // With a single promo, the second image view is hidden and the first one still opens its
        // link.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.game2).getVisibility());
        a.findViewById(R.id.game1).performClick();
        assertEquals("https://example.com/one", next().getDataString());
    }

    @Test
    public void webActivityShowsStoredPrivacyLink() {
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The web view loads the privacy_policy value from the stored extra data.
        assertEquals("https://example.com/privacy", shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void exitGridRateDialogNoAndYes() {
        BackActivity a = Robolectric.buildActivity(BackActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvAppList);
        // Three entries from MORE_APP_EXIT; clicking position 2 opens the third app's store page.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(Uri.parse("market://details?id=com.example.app3"), next().getData());

        // Back on the exit screen opens the rating dialog instead of leaving.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // "No" returns to the start screen and closes this one; "yes", below, goes to the
        // thank-you screen.
        d.findViewById(R.id.btn_no).performClick();
        assertStarted(StartActivity.class);
        assertTrue(a.isFinishing());

        BackActivity b = Robolectric.buildActivity(BackActivity.class).setup().get();
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertStarted(ThankYouActivity.class);
        assertTrue(b.isFinishing());

        ThankYouActivity t = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        assertFalse(t.isFinishing());
        // The thank-you screen closes itself once 2 s of looper time have passed.
        idle(2000);
        assertTrue(t.isFinishing());
    }

    @Test
    public void backTwiceExitsWhenOfflineWithNoApps() {
        // Without the splash list and with no network, start only shows a toast and launches
        // nothing.
        app.getSharedPreferences("ad_pref", 0).edit().remove("MORE_APP_SPLASH").commit();
        offline();
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        a.findViewById(R.id.start).performClick();
        assertNull(next());
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // The first back press only shows a warning toast and keeps the screen open.
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        idle(2100); // the second press must come within 2 s
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // A second press right after the previous one finishes the screen and still starts no exit
        // screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(next());
    }

    @Test
    public void smilesFillUpToTheTappedOneAndFourOrFiveOpenTheStore() {
        BackActivity a = Robolectric.buildActivity(BackActivity.class).setup().get();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        // Smile views in rating order; tapping smile n should fill smiles 1 to n and leave the
        // rest empty.
        int[] ids = {R.id.smile_1, R.id.smile_2, R.id.smile_3, R.id.smile_4, R.id.smile_5};
        for (int n = 1; n <= 5; n++) {
            d.findViewById(ids[n - 1]).performClick();
            for (int i = 0; i < 5; i++) {
                // Robolectric records which drawable resource each image was created from, so the
                // fill state is read as a resource id.
                int res = shadowOf(((ImageView) d.findViewById(ids[i])).getDrawable()).getCreatedFromResId();
                assertEquals("smile " + (i + 1) + " after tapping " + n, i < n ? R.drawable.rate_fill : R.drawable.rate_nofill, res);
            }
            Intent store = next();
            // Ratings 1 to 3 start nothing, while 4 and 5 open this app's store page.
            if (n < 4) {
                assertNull(store);
            } else {
                assertEquals(Uri.parse("market://details?id=com.belvitor.freewifianywhere"), store.getData());
            }
        }
    }

    @Test
    public void fbIntExtraShowsTheInterstitial() {
        // With ads on, a plain launch starts nothing, but the fbInt extra makes the exit screen
        // start the FailedInterstitial screen.
        ads(1);
        Robolectric.buildActivity(BackActivity.class).setup();
        assertNull(next());
        Intent i = new Intent(app, BackActivity.class).putExtra("fbInt", true);
        Robolectric.buildActivity(BackActivity.class, i).setup();
        assertStarted(FailedInterstitial.class);
    }

    @Test
    public void exitListStopsAtAnEntryMissingAKey() {
        // Renames the id key of the second entry to app_idx; the grid then stops before that
        // entry, so only App 1 is listed even though a valid third entry follows.
        String broken = apps(3).replace("\"app_status\":\"1\"},{\"app_id\":\"2\"", "\"app_status\":\"1\"},{\"app_idx\":\"2\"");
        app.getSharedPreferences("ad_pref", 0).edit().putString("MORE_APP_EXIT", broken).commit();
        BackActivity a = Robolectric.buildActivity(BackActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvAppList);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("App 1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.app_name)).getText().toString());
    }
}
