/*
 * Tests the splash screen's start-up flow against a local config server that each test starts
 * fresh. startServer runs before every test and stopServer after it, so the server and the
 * config.url system property never carry over between tests. Each test writes the JSON config for
 * this package, or none, and launches SplashActivity. It then idles the main looper through await
 * until a dialog shows or an activity is started, and checks the result. The ad_pref
 * SharedPreferences and the static ADS_SplashActivity.needInternet flag are shared with the app
 * and set here to choose between branches.
 */
package com.belvitor.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.belvitor.freewifianywhere.SplashExit.SplashActivity;
import com.belvitor.freewifianywhere.SplashExit.StartActivity;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.ads.ConnectionStatusPoller;
import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static final String LINK = "https://play.google.com/store/apps/details?id=x";
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Robolectric's application for the current test; prefs and start read and write its
     * SharedPreferences and package name.
     */
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Reset before every test because the field is static and would otherwise keep a value set
        // while an earlier test ran.
        ADS_SplashActivity.needInternet = false;
        // Port 0 lets the system pick a free port, so the actual port is read back from the
        // server's address for config.url.
        server = ConfigServer.start(0, dir.getRoot());
        System.setProperty("config.url", "http://localhost:" + server.getAddress().getPort() + "/config");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so a later test class does not point at this stopped server.
        System.clearProperty("config.url");
    }

    // Idles the main looper (where Volley and the ad stand-ins deliver) until probe gives a value, for up to 10 s
    static <T> T await(Callable<T> probe) throws Exception {
        // Wall-clock deadline of 10000 ms; when it passes, await returns null, and callers that
        // dereference the result fail with a NullPointerException.
        long deadline = System.currentTimeMillis() + 10000;
        T value;
        // The probe runs before any idling, so a value that is already there returns at once.
        while ((value = probe.call()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads, such as the network request to the server,
            // time to post their results before the next idle.
            Thread.sleep(20);
        }
        return value;
    }

    static Intent nextStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes the intent it returns from the shadow's queue, so two calls in a row
        // give two different started activities.
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    static Dialog shownDialog() throws Exception {
        // A dialog that exists but has been dismissed counts as absent, so await keeps idling
        // until a dialog is actually showing.
        return await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    ActivityController<SplashActivity> start(String config) throws Exception {
        // With a null config no file is written, and the server has no config for this package;
        // failureReplyShowsRetryDialog relies on this.
        if (config != null) {
            Files.write(new File(dir.getRoot(), app.getPackageName() + ".json").toPath(), config.getBytes("UTF-8"));
        }
        // setup drives the activity through create, start and resume, which begins the config
        // request.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    SplashActivity launch(String config) throws Exception {
        return start(config).get();
    }

    // onSuccess with no ad to show: StartActivity, then the fallback interstitial over it (the latest comes first)
    static void assertStartScreenAndFallbackOpen() throws Exception {
        assertEquals(FailedInterstitial.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void serverDownShowsRetryDialogWhoseRetryProceedsOrReloadsAsNeedInternetSays() throws Exception {
        // Stopping the server before launch makes the config request fail, which brings up the
        // retry dialog.
        server.stop(0);
        launch(null);
        Dialog retry = shownDialog();
        retry.findViewById(R.id.retry_buttton).performClick();
        // needInternet is false from startServer, so Retry goes on to the start screen instead of
        // retrying.
        assertStartScreenAndFallbackOpen();
        // Dismissed so the next shownDialog does not return this old dialog before the new splash
        // has shown its own.
        retry.dismiss();

        // With need_internet stored true, the same Retry click relaunches SplashActivity and
        // finishes the current one instead of moving on.
        prefs("ad_pref").edit().putBoolean("need_internet", true).commit();
        SplashActivity splash = launch(null);
        shownDialog().findViewById(R.id.retry_buttton).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutConnectionTheRetryDialogAsksForInternetAndRetryOpensSettings() throws Exception {
        // A null active network makes the device look offline, so the dialog asks for a connection
        // instead of offering a plain retry.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs("ad_pref").edit().putBoolean("need_internet", true).commit();
        server.stop(0);
        launch(null);
        // One second of main-looper time lets delayed tasks run before the dialog's button text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView retry = shownDialog().findViewById(R.id.retry_buttton);
        assertEquals(app.getString(R.string.connect_internet), retry.getText().toString());
        retry.performClick();
        // The expected action string is Settings.ACTION_SETTINGS, the general system settings
        // screen.
        assertEquals("android.settings.SETTINGS", nextStarted().getAction());
    }

    @Test
    public void destroyedSplashNoLongerPollsTheConnection() throws Exception {
        prefs("ad_pref").edit().putBoolean("need_internet", true).commit();
        // success true lets the splash move on, and need_internet true turns on the connection
        // poller whose dialog is checked after destroy.
        ActivityController<SplashActivity> splash = start("{\"success\":true,\"need_internet\":true}");
        assertStartScreenAndFallbackOpen();
        // The poller's dialog is taken before destroy so it can still be checked once the activity
        // is gone.
        Dialog retry = ((ConnectionStatusPoller) splash.get().connectionPoller).dialog;
        splash.pause().stop().destroy();
        // The network is cut only after destroy; a poller that was still running would find no
        // network within the 3 s idle and show this dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(retry.isShowing());
    }

    @Test
    public void failureReplyShowsRetryDialog() throws Exception {
        launch(null); // no config for the package: the server answers {"success":false}
        TextView retry = shownDialog().findViewById(R.id.retry_buttton);
        assertEquals(app.getString(R.string.retry), retry.getText().toString());
        // A failed reply stores no config, so EXTRA_DATA stays absent.
        assertFalse(prefs("ad_pref").contains("EXTRA_DATA"));
    }

    void assertDialogOpensLink(String config, String label) throws Exception {
        launch(config);
        TextView button = shownDialog().findViewById(R.id.update);
        // The label tells the two dialogs apart: "Update Now" for a newer version_code and
        // "Install Now" for a redirect_url.
        assertEquals(label, button.getText().toString());
        button.performClick();
        assertEquals(LINK, nextStarted().getDataString());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // the installed versionCode is 1 (the manifest); version 1 itself goes on to the app (StartAppTest)
        assertDialogOpensLink("{\"success\":true,\"version_code\":2,\"update_url\":\"" + LINK + "\"}", "Update Now");
    }

    @Test
    public void movedAppShowsInstallDialog() throws Exception {
        // version_code equals the installed 1, so no update is offered; only redirect_url makes
        // the dialog appear.
        assertDialogOpensLink("{\"success\":true,\"version_code\":1,\"redirect_url\":\"" + LINK + "\"}", "Install Now");
    }

    @Test
    public void notiUrlOpensTheLinkAndFinishes() throws Exception {
        // The NotiUrl extra makes the splash open the link straight away and finish, and the
        // config reply plays no part in the checks.
        Intent intent = new Intent(app, SplashActivity.class).putExtra("NotiUrl", LINK);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(LINK, nextStarted().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configMissingAKeyDropsItsStoredValueAndStillStarts() throws Exception {
        // Stale values are stored first, one in ad_pref and one in the prefs named after the
        // package, to show that a config without those keys removes them.
        prefs("ad_pref").edit().putString("EXTRA_DATA", "{}").commit();
        prefs(app.getPackageName()).edit().putString("AdmobInterstitialID", "old").commit();
        launch("{\"success\":true,\"need_internet\":true}");
        assertStartScreenAndFallbackOpen();
        assertFalse(prefs("ad_pref").contains("EXTRA_DATA"));
        assertFalse(prefs(app.getPackageName()).contains("AdmobInterstitialID"));
        // need_internet comes from the config itself and is stored true.
        assertTrue(prefs("ad_pref").getBoolean("need_internet", false));
    }
}
