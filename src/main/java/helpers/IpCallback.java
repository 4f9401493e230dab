/*
 * Handles ip-api's reply for the IpInformation screen. When the reply has a body, fill reads the
 * current Wi-Fi connection, DHCP lease and active network, stores the derived strings in the
 * activity's public fields, and passes twenty-six texts to show. show writes them into the views
 * in a fixed order. A reply without a body, or a failed call, fills every view with "N/A" instead.
 * Both paths end in show, which hides the progress bar and re-enables the refresh item.
 */
package helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.belvitor.freewifianywhere.IpInformation;
import com.belvitor.freewifianywhere.R;

import java.net.InetAddress;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives ip-api's reply for IpInformation: fills the screen's views and share fields from the reply and from the
 * Wi-Fi connection and DHCP info, then hides the progress bar and enables refresh again.
 */
public class IpCallback implements Callback<IpLocation> {
    public final IpInformation information;
    /**
     * The address the lookup was made for; it becomes host and decides the IPv4/IPv6 label.
     */
    public final String ip;

    public IpCallback(IpInformation information, String ip) {
        this.information = information;
        this.ip = ip;
    }

    @Override
    public void onResponse(final Call<IpLocation> call, final Response<IpLocation> response) {
        // Retrofit answers on the main thread on Android; runOnUiThread keeps that on any other platform.
        information.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // fill writes to views, so it runs inside the posted Runnable.
                fill(call, response);
            }
        });
    }

    private void fill(Call<IpLocation> call, Response<IpLocation> response) {
        IpLocation r = response.body();
        // Retrofit gives a null body for a non-successful status; routing that case to onFailure
        // still fills the views with "N/A" and ends the progress display.
        if (r == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        IpInformation a = information;
        // The Wi-Fi and DHCP values are read when the reply arrives, not when the request was
        // sent.
        WifiInfo info = a.wifiManager.getConnectionInfo();
        DhcpInfo dhcp = a.wifiManager.getDhcpInfo();
        NetworkInfo net = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        a.host = ip;
        a.ssid = info.getSSID();
        a.bssid = info.getBSSID();
        a.macAddress = info.getMacAddress();
        a.internalIp = Formatter.formatIpAddress(info.getIpAddress());
        a.subnetMask = Formatter.formatIpAddress(dhcp.netmask);
        a.gatewayAddress = Formatter.formatIpAddress(dhcp.gateway);
        a.dns1Address = Formatter.formatIpAddress(dhcp.dns1);
        a.dns2Address = Formatter.formatIpAddress(dhcp.dns2);
        a.serverAddress = Formatter.formatIpAddress(dhcp.serverAddress);
        a.broadcastAddress = Formatter.formatIpAddress((dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask);
        a.localhost = InetAddress.getLoopbackAddress().getHostAddress();
        a.frequency = info.getFrequency() + " MHz";
        a.leaseDuration = dhcp.leaseDuration + " sec";
        // Only IPv6 text forms contain a colon.
        a.type = ip.contains(":") ? "IPv6" : "IPv4";
        a.connectionType = net == null ? "N/A" : net.getTypeName();
        a.networkId = String.valueOf(info.getNetworkId());
        a.signal = a.getString(R.string.dBm_textView, info.getRssi());
        a.speed = a.getString(R.string.Mbps_textView, info.getLinkSpeed());
        // The argument order must match the views array in show, text i going to view i; latitude
        // and longitude share one view on two lines.
        show(r.query, r.org, r.city, r.regionName, r.country, r.timezone, "Latitude: " + r.lat + "\nLongitude: " + r.lon,
                a.ssid, a.host, a.internalIp, a.macAddress, a.broadcastAddress, a.subnetMask, a.gatewayAddress, a.dns1Address,
                a.dns2Address, a.localhost, a.frequency, a.bssid, a.leaseDuration, a.serverAddress, a.type, a.connectionType,
                a.networkId, a.signal, a.speed);
    }

    @Override
    public void onFailure(Call<IpLocation> call, Throwable t) {
        t.printStackTrace();
        // Twenty-six entries, one per view in show; a shorter array would make show's loop index
        // past its end.
        final String[] texts = new String[26];
        Arrays.fill(texts, "N/A");
        // When called from fill, the code is already on the UI thread and runOnUiThread runs the
        // Runnable at once; from elsewhere it posts it.
        information.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(texts);
            }
        });
    }

    private void show(String... texts) {
        IpInformation a = information;
        TextView[] views = {a.ipView, a.organizationView, a.cityView, a.regionView, a.countryView, a.timeZoneView,
                a.coordinatesView, a.ssidView, a.hostView, a.internalIpView, a.macView, a.broadcastView, a.maskView,
                a.gatewayView, a.dns1View, a.dns2View, a.localhostView, a.frequencyView, a.bssidView, a.leaseView,
                a.serverView, a.typeView, a.connectionTypeView, a.networkIdView, a.signalView, a.speedView};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i]);
        }
        a.progressBar.setVisibility(View.GONE);
        // The refresh menu item may not be set, so it is only touched when present.
        if (a.refreshItem != null) {
            a.refreshItem.setEnabled(true);
            a.refreshItem.setIcon(android.R.drawable.ic_menu_rotate);
        }
    }
}
