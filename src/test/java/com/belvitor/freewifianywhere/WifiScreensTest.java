/*
 * Tests the home screen buttons and the Wi-Fi screens against a Wi-Fi link faked through
 * Robolectric shadows. setUp fakes a -65 dBm, 2437 MHz WPA2 connection with one matching scan
 * result and fixed DHCP values. Tests can call link again to swap the connection info and scan
 * list before calling updateWifiInfo or updateSignalLevel. The expected values in the tables show
 * how the screens map signal strength, frequency and capability strings to progress levels,
 * channels and encryption labels. WifiSignalActivity.progressBar is static, and the tests cancel
 * the activity's timer so that its periodic refresh cannot change the bar while a check runs.
 */
package com.belvitor.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import anim.SignalAnimationListener;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Home screen, signal screen, router screen and network-info screen on a given Wi-Fi link. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    Application app;
    /**
     * Robolectric's shadowed Wi-Fi service; both setUp and link put the fake connection into it.
     */
    WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        link(-65, 2437, "[WPA2-PSK-CCMP]");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = 0x00FFFFFF;
        dhcp.gateway = 0x0100A8C0;
        dhcp.serverAddress = 0x0100A8C0;
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0x04040808;
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /**
     * Each call replaces both the connection info and the whole scan list, so the latest rssi,
     * frequency and capabilities are the only link the screens can see.
     */
    void link(int rssi, int mhz, String capabilities) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(mhz);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.10"));
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        // The scan result shares the connection's SSID and BSSID, which lets the router screen
        // find the capabilities string it turns into the encryption label.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", capabilities, rssi, mhz)));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent of the activity the click started, or null if the click started none.
     */
    Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeButtonsStartTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] jobs = {{R.id.btn_netwokinfo, Page2Fragment.class}, {R.id.btn_ip, IpInformation.class},
                {R.id.btn_signalstr, WifiSignalActivity.class}, {R.id.btn_wifianalysis, RouterinfoAct.class},
                {R.id.btn_bluthoth, Settings.ACTION_BLUETOOTH_SETTINGS}, {R.id.btn_wifisetting, Settings.ACTION_WIFI_SETTINGS},
                {R.id.btn_mobiledata, Settings.ACTION_DATA_ROAMING_SETTINGS}, {R.id.btn_wifihots, "com.android.settings.TetherSettings"}};
        for (Object[] job : jobs) {
            Intent started = click(main, (Integer) job[0]);
            // For a Class entry the started component's class name is compared. For a string entry
            // the action is compared, and the component name only when the intent has no action.
            // So the TetherSettings entry passes only for an intent with no action that names that
            // component.
            String got = job[1] instanceof Class ? started.getComponent().getClassName() : started.getAction() != null ? started.getAction() : started.getComponent().getClassName();
            assertEquals(job[1] instanceof Class ? ((Class<?>) job[1]).getName() : job[1], got);
        }
    }

    @Test
    public void missingSettingsScreensShowToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves, so each button's failure path runs and shows its toast.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.btn_bluthoth).performClick();
        assertEquals(app.getString(R.string.settings_not_found), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_mobiledata).performClick();
        // The mobile-data button uses its own literal message instead of the settings_not_found
        // string.
        assertEquals("Check Mobile Data is not in Airplane Mode", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_wifihots).performClick();
        assertEquals(app.getString(R.string.settings_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkInfoScreenShowsTheActiveConnection() {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the field that getTypeName returns
        // is set by reflection to give "WIFI".
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        shadowOf(info).setExtraInfo("\"Home\"");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network-info screen is an activity, built here from the intent that the home button
        // started.
        Page2Fragment page = Robolectric.buildActivity(Page2Fragment.class, click(main, R.id.btn_netwokinfo)).setup().get();
        assertEquals("WIFI", text(page, R.id.net_type));
        assertEquals("CONNECTED", text(page, R.id.net_state));
        assertEquals("No", text(page, R.id.net_roaming));
        assertEquals("\"Home\"", text(page, R.id.net_extra));
    }

    @Test
    public void signalScreenShowsTheLinkAndNaWithoutConnectivity() {
        WifiSignalActivity a = Robolectric.buildActivity(WifiSignalActivity.class).setup().get();
        assertEquals("-65dbm", text(a, R.id.textStatus));
        assertEquals(" 72 Mbps", text(a, R.id.textSpeed));
        assertEquals(" 192.168.0.10", text(a, R.id.textip));
        assertEquals("00:11:22:33:44:55", text(a, R.id.textmac));
        assertEquals(" 2437 MHz", text(a, R.id.textfre));
        // 2437 MHz is 2.4 GHz channel (2437 - 2407) / 5 = 6.
        assertEquals("6", text(a, R.id.textchannel));
        // Cancelled so the periodic refresh cannot overwrite the progress bar values set by the
        // animation frames below.
        a.timer.cancel();
        ValueAnimator frames = ValueAnimator.ofInt(0, 100);
        // A null interpolator makes the animation linear, so fraction 0.3 gives the value 30.
        frames.setInterpolator(null);
        frames.addUpdateListener(new SignalAnimationListener(a));
        frames.setCurrentFraction(0.3f);
        assertEquals(30, WifiSignalActivity.progressBar.getProgress());
        // At fraction 0.95 the animated value 95 is past the -65 dBm level of 80, and the bar
        // shows 80 instead.
        frames.setCurrentFraction(0.95f);
        assertEquals(80, WifiSignalActivity.progressBar.getProgress());
        // "noConnectivity" is ConnectivityManager.EXTRA_NO_CONNECTIVITY; the receiver runs once
        // the main looper idles and sets every field to N/A.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.textStatus, R.id.textSpeed, R.id.textip, R.id.textmac, R.id.textfre, R.id.textchannel}) {
            assertEquals("N/A", text(a, id));
        }
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void signalAnimationStopsWhenTheScreenPauses() {
        // getCurrentAnimationsCount is a hidden static method of ValueAnimator and is reached by
        // reflection. The count must be the same after a lifecycle that includes a second resume,
        // so every animator started on resume has to end by pause or destroy.
        int before = ReflectionHelpers.callStaticMethod(ValueAnimator.class, "getCurrentAnimationsCount");
        Robolectric.buildActivity(WifiSignalActivity.class).setup().pause().resume().pause().stop().destroy();
        assertEquals(before, (int) ReflectionHelpers.callStaticMethod(ValueAnimator.class, "getCurrentAnimationsCount"));
    }

    @Test
    public void periodicSignalRefreshDrawsOnTheUiThread() throws Exception {
        // Paused so the signal animation has stopped and only the timer can change the bar.
        WifiSignalActivity a = Robolectric.buildActivity(WifiSignalActivity.class).setup().pause().get();
        int shown = WifiSignalActivity.progressBar.getProgress();
        link(-50, 2437, "");
        Thread.sleep(11_000); // the timer's second run
        // The timer thread only posts its drawing, so the bar stays unchanged until the main
        // looper runs the posted work.
        assertEquals(shown, WifiSignalActivity.progressBar.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        // 95 is the level for -50 dBm, as in the bands table of signalLevelBandsAndChannelTable.
        assertEquals(95, WifiSignalActivity.progressBar.getProgress());
        a.timer.cancel();
    }

    @Test
    public void signalLevelBandsAndChannelTable() throws Exception {
        WifiSignalActivity a = Robolectric.buildActivity(WifiSignalActivity.class).setup().get();
        a.timer.cancel();
        // Each pair is an rssi in dBm and the level that updateSignalLevel both returns and sets
        // on the bar; -90 and below give 0.
        int[][] bands = {{-50, 95}, {-55, 94}, {-60, 85}, {-65, 80}, {-70, 60}, {-80, 20}, {-85, 10}, {-90, 0}, {-95, 0}};
        for (int[] band : bands) {
            link(band[0], 2437, "");
            assertEquals("rssi " + band[0], band[1], a.updateSignalLevel(a));
            assertEquals(band[1], WifiSignalActivity.progressBar.getProgress());
        }
        link(-30, 2437, "");
        assertTrue(a.updateSignalLevel(a) >= 99);
        // 5 GHz channels follow (MHz - 5000) / 5, so 5180 gives 36 and 5825 gives 165. 2484 is the
        // special channel 14, and 2400 matches no channel and shows -1.
        int[][] channels = {{2412, 1}, {2472, 13}, {2484, 14}, {5170, 34}, {5180, 36}, {5640, 128}, {5745, 149}, {5825, 165}, {2400, -1}};
        for (int[] ch : channels) {
            link(-65, ch[0], "");
            a.updateWifiInfo();
            assertEquals("freq " + ch[0], String.valueOf(ch[1]), text(a, R.id.textchannel));
        }
    }

    @Test
    public void routerScreenShowsLinkDhcpGaugeAndChart() {
        RouterinfoAct a = Robolectric.buildActivity(RouterinfoAct.class).setup().get();
        // Two seconds of main-looper time let the speedometer gauge settle on its value for the
        // -65 dBm link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(35.0, a.speedometer.getSpeed(), 0.01);
        assertEquals("WPA / WPA2", text(a, R.id.cinf_encryption_view));
        assertEquals("6", text(a, R.id.cinf_channel_view));
        assertEquals("2437", text(a, R.id.cinf_frequency_view));
        assertEquals("72 Mbps", text(a, R.id.cinf_speed_view));
        assertEquals("-65 dBm", text(a, R.id.cinf_strength_view));
        // The router screen shows 70% for -65 dBm, while the signal screen shows 80 for the same
        // rssi.
        assertEquals("70%", text(a, R.id.cinf_strength_percent_progressbar_now_textView));
        assertEquals("192.168.0.10", text(a, R.id.cinf_ip_view));
        assertEquals("255.255.255.0", text(a, R.id.cinf_netmask_view));
        assertEquals("192.168.0.1", text(a, R.id.cinf_gateway_view));
        assertEquals("8.8.8.8", text(a, R.id.cinf_dns1_view));
        assertEquals("86400", text(a, R.id.cinf_dhspl_view));
        assertEquals(1, a.channelChart.getChildCount());
        a.updateWifiInfo();
        // Another update leaves the chart with one child view, so updates redraw the existing
        // chart instead of adding views to it.
        assertEquals(1, a.channelChart.getChildCount());
        a.findViewById(R.id.imgback).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void routerRulesEncryptionChannelClampAndReset() throws Exception {
        RouterinfoAct a = Robolectric.buildActivity(RouterinfoAct.class).setup().get();
        // [WEP] maps to WEP, a WPA-only string to WPA, WPA2 to "WPA / WPA2", and a string with
        // neither to "Open WiFi".
        String[][] caps = {{"[WEP]", "WEP"}, {"[WPA-PSK-TKIP]", "WPA"}, {"[WPA2-PSK-CCMP][ESS]", "WPA / WPA2"}, {"[ESS]", "Open WiFi"}};
        for (String[] c : caps) {
            link(-65, 2437, c[0]);
            a.updateWifiInfo();
            assertEquals(c[1], text(a, R.id.cinf_encryption_view));
        }
        // 5900 MHz is outside this screen's channel table and shows -1.
        int[][] channels = {{2412, 1}, {2472, 13}, {5180, 36}, {5825, 165}, {5900, -1}};
        for (int[] ch : channels) {
            link(-65, ch[0], "");
            a.updateWifiInfo();
            assertEquals("freq " + ch[0], String.valueOf(ch[1]), text(a, R.id.cinf_channel_view));
        }
        // -120 dBm drives the gauge to 0, and the history stores -100 as its latest point, not
        // -120.
        link(-120, 2437, "");
        a.updateWifiInfo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0.0, a.speedometer.getSpeed(), 0.01);
        assertEquals(-100.0, a.signalHistories.get("KEY").yValues.get(a.signalHistories.get("KEY").yValues.size() - 1), 0);
        // Setting the last clear time 301 s back in nanoseconds makes the next update clear the
        // history to the single x value 0.0 and restart its clear time from now.
        a.lastClearTime = System.nanoTime() - 301_000_000_000L;
        a.updateWifiInfo();
        assertEquals(Arrays.asList(0.0), a.signalHistories.get("KEY").xValues);
        assertTrue(System.nanoTime() - a.lastClearTime < 10_000_000_000L);
    }
}
