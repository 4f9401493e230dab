/*
 * Drives the IpInformation screen under Robolectric against a local IpServer, reached through JVM
 * proxy properties, with faked Wi-Fi and DHCP data. setUp starts the server on a free port from a
 * JSON data file and finds a port with nothing listening. It points the http proxy at the server
 * and the https proxy at the closed port, then fills the WifiManager shadow. Tests open the
 * activity, which starts a fetch task, and pump the main looper with idleUntil until the refresh
 * item is enabled again; tearDown waits the same way before stopping the server and clearing the
 * proxy properties. Further tests cover an offline start, the location permission result paths and
 * the back-press interstitial flow.
 */
package com.belvitor.freewifianywhere;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import app.ads.AdManager;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import ipserver.IpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class IpInformationTest {
    /**
     * Four system property names, set in this order by proxies and cleared in tearDown; proxies
     * lines its values up with these by index.
     */
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * A port that was free when probed; its socket is closed right away, so nothing listens there.
     */
    private int closedPort;
    /**
     * The last activity opened, kept so that tearDown can wait for its fetch.
     */
    private IpInformation screen;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back later through
        // server.getAddress().
        server = IpServer.start(0, new File("src/test/resources/ipserver/ip-data.json"));
        // Binding port 0 and closing the socket at once leaves a port number with no listener, so
        // connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // The https echo goes to a closed port and fails at once; plain http reaches the stand-in.
        proxies(server.getAddress().getPort(), closedPort);
        // Wi-Fi connection data the screen shows as SSID, internal IP, signal and link speed.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(72);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x1701A8C0; // 192.168.1.23, in Android's byte order
        // The netmask and gateway use the same byte order; the gateway and broadcast texts the
        // test expects come from these fields.
        dhcp.netmask = 0x00FFFFFF;
        dhcp.gateway = 0x0101A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (screen != null && screen.ipTask != null) { // no fetch may outlive the proxy settings
            idleUntil(() -> screen.refreshItem.isEnabled());
        }
        // stop(0) shuts the server down without waiting for exchanges still in progress.
        server.stop(0);
        for (String key : PROXY_KEYS) {
            System.clearProperty(key);
        }
    }

    private static void proxies(int httpPort, int httpsPort) {
        // Both hosts are loopback and only the ports vary; for example, proxies(closedPort,
        // closedPort) makes every lookup fail.
        String[] values = {"127.0.0.1", "" + httpPort, "127.0.0.1", "" + httpsPort};
        for (int i = 0; i < 4; i++) {
            System.setProperty(PROXY_KEYS[i], values[i]);
        }
    }

    /**
     * Alternates draining the main looper with 20 ms sleeps for up to 15 s, so that the background
     * fetch can post its results; the final assert fails the test if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen; its menu starts a fetch when online. */
    private IpInformation open() {
        // Assigning screen here lets tearDown find the activity and its task.
        return screen = Robolectric.buildActivity(IpInformation.class).setup().get();
    }

    /**
     * Opens the screen and returns only after the first fetch has finished, that is, once refresh
     * is enabled again.
     */
    private IpInformation openAndFetch() throws InterruptedException {
        IpInformation a = open();
        idleUntil(() -> a.refreshItem.isEnabled());
        return a;
    }

    @Test
    public void refreshFillsViewsFromLookupAndFallbackEcho() throws Exception {
        IpInformation a = open();
        // The task started by open; its identity is compared after the refresh click that should
        // be ignored.
        IpInformation.IpFetchTask running = a.ipTask;
        assertNotNull(running);
        assertFalse(a.refreshItem.isEnabled());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        shadowOf(a).clickMenuItem(R.id.ip_refresh); // ignored while the fetch runs
        assertSame(running, a.ipTask);

        idleUntil(() -> a.refreshItem.isEnabled());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // The lookup fields expected here are the values the local IpServer returns for this
        // request.
        assertEquals("127.0.0.1", a.ipView.getText().toString());
        assertEquals("Example Org", a.organizationView.getText().toString());
        assertEquals("Lyon", a.cityView.getText().toString());
        assertEquals("Auvergne-Rhone-Alpes", a.regionView.getText().toString());
        assertEquals("France", a.countryView.getText().toString());
        assertEquals("Europe/Paris", a.timeZoneView.getText().toString());
        // Coordinates arrive as one two-line text, latitude first and longitude second.
        assertEquals("Latitude: 45.75\nLongitude: 4.85", a.coordinatesView.getText().toString());
        // The https echo failed; the address came from the plain-text echo.
        assertEquals("127.0.0.1", a.hostView.getText().toString());
        // The SSID is shown wrapped in double quotes.
        assertEquals("\"HomeNet\"", a.ssidView.getText().toString());
        assertEquals("192.168.1.23", a.internalIpView.getText().toString());
        assertEquals("192.168.1.1", a.gatewayView.getText().toString());
        assertEquals("192.168.1.255", a.broadcastView.getText().toString());
        // Signal and speed carry their units and come from the RSSI of -50 and the link speed of
        // 72 set in setUp.
        assertEquals("-50 dBm", a.signalView.getText().toString());
        assertEquals("72 Mbps", a.speedView.getText().toString());

        // Once the first fetch is done, refresh starts a new task instead of being ignored.
        shadowOf(a).clickMenuItem(R.id.ip_refresh);
        assertNotSame(running, a.ipTask);
    }

    @Test
    public void shareSendsTheLookedUpValues() throws Exception {
        // Share is tapped after the fetch, so the shared text holds the looked-up values.
        IpInformation a = openAndFetch();
        shadowOf(a).clickMenuItem(R.id.ip_share);
        // Share goes through a chooser; the SEND intent carrying the text is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only containment is checked, so the order of these parts and any other lines in the text
        // are not constrained.
        for (String part : new String[]{"IP: 127.0.0.1", "Country: France", "TimeZone: Europe/Paris", "City: Lyon",
                "Region: Auvergne-Rhone-Alpes", "Latitude: 45.75\nLongitude: 4.85", "SSID: \"HomeNet\"", "Gateway: 192.168.1.1"}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void failedLookupReadsNotAvailable() throws Exception {
        // Both proxies point at the closed port before the screen opens, so the lookup and the
        // echo both fail.
        proxies(closedPort, closedPort);
        IpInformation a = openAndFetch();
        // The IP, the country and even the local gateway read N/A, and the spinner is hidden.
        assertEquals("N/A", a.ipView.getText().toString());
        assertEquals("N/A", a.countryView.getText().toString());
        assertEquals("N/A", a.gatewayView.getText().toString());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void offlineRefreshOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen treats itself as offline when it opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        IpInformation a = open();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // No task is created, so tearDown has nothing to wait for.
        assertNull(a.ipTask);
    }

    @Test
    public void deniedWithoutRationaleOffersTheSettingsPage() {
        IpInformation a = open();
        // Opening the screen asks for location permission with request code 112.
        assertEquals(112, shadowOf(a).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; the rationale flag stays false here, so the
        // screen shows its own dialog.
        a.onRequestPermissionsResult(112, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        assertTrue(a.permissionDialog.isShowing());
        // Drains the intents started earlier, so that the next one read is the settings page.
        clearStarted(a);
        a.permissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void deniedWithRationaleAsksAgain() {
        IpInformation a = open();
        String fine = "android.permission.ACCESS_FINE_LOCATION";
        // With a rationale to show, the screen requests the permission again and opens no dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(fine, true);
        a.onRequestPermissionsResult(112, new String[]{fine}, new int[]{-1});
        assertNull(a.permissionDialog);
        assertArrayEquals(new String[]{fine}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backShowsTheInterstitialThenLeaves() throws Exception {
        // Ad show status 1 in the app's preferences turns interstitials on for this test.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("app_adShowStatus", 1).commit();
        IpInformation a = openAndFetch();
        clearStarted(a);
        // Back shows an interstitial first; the activity finishes only after AdManager reports
        // that the ad was closed.
        a.onBackPressed();
        assertEquals(FailedInterstitial.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        AdManager.getInstance(a).onAdClosed();
        assertTrue(a.isFinishing());

        // the opening interstitial closed first: back still leaves the screen once its own ad closes
        IpInformation b = open();
        shadowOf(b).getNextStartedActivity(); // the permission request, after the interstitial
        // Closes the interstitial shown when the screen opened, before back is pressed.
        closeFallback(b);
        b.onBackPressed();
        assertFalse(b.isFinishing());
        // Closing the interstitial started by the back press is what finishes the screen.
        closeFallback(b);
        assertTrue(b.isFinishing());
    }

    /**
     * Takes the next started intent, which must target FailedInterstitial, runs that activity,
     * lets 4 s of main-looper time pass, then presses back on it and expects it to finish.
     */
    private static void closeFallback(IpInformation a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(FailedInterstitial.class.getName(), started.getComponent().getClassName());
        FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }

    private static void clearStarted(IpInformation a) {
        // Empty body: each loop test pops one started intent, until none are queued.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }
}
