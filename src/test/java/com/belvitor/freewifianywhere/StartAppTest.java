package com.belvitor.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitor.freewifianywhere.SplashExit.SplashActivity;
import com.belvitor.freewifianywhere.SplashExit.StartActivity;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ads.AdManager;
import configserver.ConfigServer;

/**
 * Starts the app in Robolectric from SplashActivity with the config server running on
 * src/test/resources/config, and prints each screen that the splash opens (its name and visible texts):
 * mvn -B -o test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startAppFromSplash() throws Exception {
        HttpServer server = ConfigServer.start(0, new File(getClass().getResource("/config").toURI()));
        System.setProperty("config.url", "http://localhost:" + server.getAddress().getPort() + "/config");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent fallback = SplashTest.nextStarted(), start = SplashTest.nextStarted(); // the latest comes first
            // the config is stored where its readers read it, then the start screen and the fallback interstitial open
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0)
                    .getString("EXTRA_DATA", "").contains("failedInterstitial"));
            assertEquals("admob-interstitial-1", AdManager.admobInterstitialId);
            assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
            assertEquals(FailedInterstitial.class.getName(), fallback.getComponent().getClassName());
            for (Intent intent : new Intent[]{start, fallback}) {
                Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle(); // the ad stand-ins' "no fill": the app's own ads show
                StringBuilder texts = new StringBuilder();
                collectTexts(shown.getWindow().getDecorView(), texts);
                System.out.println("Shown: " + shown.getClass().getSimpleName() + texts);
            }
        } finally {
            server.stop(0);
            System.clearProperty("config.url");
        }
    }

    static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
