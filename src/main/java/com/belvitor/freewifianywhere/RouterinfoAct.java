/*
 * Shows details of the current Wi-Fi connection with a live signal chart and gauge, after placing
 * a native ad. onCreate sets the ad platform order, turns Wi-Fi on if it is off, requests a scan,
 * binds the views, configures the gauge and calls updateWifiInfo once. After that, each
 * scan-results broadcast that arrives between onResume and onPause calls updateWifiInfo again.
 * updateWifiInfo adds the current RSSI to a signal history, rebuilds the chart, animates the gauge
 * and fills in the link, security, channel and DHCP fields. lastClearTime and signalHistories
 * persist between updates and are reset on pause and resume, so the chart's time axis restarts at
 * zero whenever the screen returns.
 */
package com.belvitor.freewifianywhere;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import renderer.ChartConfig;
import renderer.SeriesConfig;

import app.ads.AdManager;
import app.ads.WifiUtils;

import util.StringUtils;

import base.BaseActivity;

import gauge.SpeedEvaluator;
import gauge.SpeedLabelConverter;
import gauge.SpeedUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import chart.MarkerShape;

import model.DataSet;
import model.SignalHistory;

public class RouterinfoAct extends BaseActivity {
    public WifiManager wifiManager;
    public ImageView backButton;
    public SpeedometerGauge speedometer;
    public TextView connectedText;
    public TextView strengthBarText;
    public TextView strengthPercentText;
    public ProgressBar qualityBar;
    public LinearLayout channelChart;

    public TextView ssidView;
    public TextView bssidView;
    public TextView macView;
    public TextView speedView;
    public TextView strengthView;
    public TextView encryptionView;
    public TextView channelView;
    public TextView frequencyView;

    public TextView ipView;
    public TextView netmaskView;
    public TextView gatewayView;
    public TextView dhcpView;
    public TextView dns1View;
    public TextView dns2View;
    public TextView leaseView;
    public ScanResultReceiver scanReceiver;
    public static final int INITIAL_SCAN_COUNT = 0;
    /**
     * Holds at most one history, because updateWifiInfo always uses the fixed key "KEY". It is
     * cleared on pause, on resume and once the chart passes 300 seconds.
     */
    public HashMap<String, SignalHistory> signalHistories = new HashMap<String, SignalHistory>();
    /**
     * A System.nanoTime() reading that marks the chart's time zero; each plotted x is the number
     * of whole seconds since this value.
     */
    public long lastClearTime = 0;

    /**
     * Sets up the ad, Wi-Fi and views, then draws the first update directly instead of waiting for
     * a scan broadcast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routerinfo);
        AdManager adManager = AdManager.getInstance(this);
        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
        String bannerId = AdManager.nativeBannerId;
        adManager.secondaryAdId = "";
        adManager.primaryAdId = bannerId;
        Log.e("Small native", "show_NATIVEBANNER: ");
        // Ads are set up only when adStatus is nonzero. nativeAdCount is incremented on every pass
        // through this branch and drives the rotation in mode 1.
        if (AdManager.adStatus != 0) {
            Log.e("AppManage", "show_NATIVEBANNER: ");
            AdManager.nativeAdCount++;
            int howShowAd = AdManager.preferences.getInt("app_howShowAd", 0);
            String platformSequence = AdManager.preferences.getString("app_adPlatformSequence", "");
            String alternateAdShow = AdManager.preferences.getString("app_alernateAdShow", "");
            adManager.adPlatforms = new ArrayList<>();
            // Mode 0 uses the fixed platform order, mode 1 rotates the first platform on every show
            if (howShowAd == 0 && !platformSequence.isEmpty()) {
                String[] platforms = platformSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    adManager.adPlatforms.add(platforms[i]);
                }
            } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
                String[] alternates = alternateAdShow.split(",");
                // Picks one alternate by the show count. For example, with alternates "A,B,C" and
                // nativeAdCount 4, 4 % 3 = 1, so only "B" is added. Because i only runs from 0 to
                // 10, only the first eleven alternates can be chosen.
                for (int i = 0; i <= 10; i++) {
                    if (AdManager.nativeAdCount % alternates.length == i) {
                        adManager.adPlatforms.add(alternates[i]);
                    }
                }
                // Entries from the fixed sequence are appended after the chosen alternate,
                // skipping any that equal it. If no alternate was added, the size check stops
                // every sequence entry from being added.
                String[] platforms = platformSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    if (adManager.adPlatforms.size() != 0 && !adManager.adPlatforms.get(0).equals(platforms[i])) {
                        adManager.adPlatforms.add(platforms[i]);
                    }
                }
            }
            // Entries equal to Unity, ignoring case, are removed as the loop reaches them; the
            // first entry left over is the one shown.
            for (int i = 0; i < adManager.adPlatforms.size(); i++) {
                if (adManager.adPlatforms.get(i).equalsIgnoreCase("Unity")) {
                    adManager.adPlatforms.remove(i);
                }
            }
            if (adManager.adPlatforms.size() != 0) {
                adManager.showNativeAd(adManager.adPlatforms.get(0), nativeContainer);
            }
        }
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        scanReceiver = new ScanResultReceiver();

        // Wi-Fi is switched on before the scan is requested. The scan's results arrive only
        // through the receiver, which onResume registers.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        wifiManager.startScan();
        speedometer = (SpeedometerGauge) findViewById(R.id.speedometer);
        connectedText = (TextView) findViewById(R.id.cinf_connected_textview);
        strengthBarText = (TextView) findViewById(R.id.cinf_strength_bar_view);
        strengthPercentText = (TextView) findViewById(R.id.cinf_strength_percent_progressbar_now_textView);
        qualityBar = (ProgressBar) findViewById(R.id.cinf_quality_progressbar_now);
        qualityBar.setMax(100);
        channelChart = (LinearLayout) findViewById(R.id.cinf_channel_chart);

        backButton = (ImageView) findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterinfoAct.this.onBackPressed();
            }
        });

        ssidView = (TextView) findViewById(R.id.cinf_ssid_view);
        bssidView = (TextView) findViewById(R.id.cinf_bssid_view);
        macView = (TextView) findViewById(R.id.cinf_mac_view);
        speedView = (TextView) findViewById(R.id.cinf_speed_view);
        strengthView = (TextView) findViewById(R.id.cinf_strength_view);
        encryptionView = (TextView) findViewById(R.id.cinf_encryption_view);
        channelView = (TextView) findViewById(R.id.cinf_channel_view);
        frequencyView = (TextView) findViewById(R.id.cinf_frequency_view);

        ipView = (TextView) findViewById(R.id.cinf_ip_view);
        netmaskView = (TextView) findViewById(R.id.cinf_netmask_view);
        gatewayView = (TextView) findViewById(R.id.cinf_gateway_view);
        dhcpView = (TextView) findViewById(R.id.cinf_dhcp_view);
        dns1View = (TextView) findViewById(R.id.cinf_dns1_view);
        dns2View = (TextView) findViewById(R.id.cinf_dns2_view);
        leaseView = (TextView) findViewById(R.id.cinf_dhspl_view);
        speedometer.setLabelConverter(new SpeedLabelConverter(this));
        // The 0 to 100 scale matches the 100 + RSSI mapping in updateWifiInfo. Red below 25
        // therefore means an RSSI under -75 dBm, yellow covers -75 to -50 dBm, and green covers
        // anything stronger.
        speedometer.setMaxSpeed(100);
        speedometer.setMajorTickStep(10);
        speedometer.setMinorTicks(5);
        speedometer.addColoredRange(0, 25, Color.RED);
        speedometer.addColoredRange(25, 50, Color.YELLOW);
        speedometer.addColoredRange(50, 100, Color.GREEN);
        speedometer.setLabelTextSize(15);
        speedometer.setSpeed(0);
        updateWifiInfo();
    }

    /**
     * Reads the current connection and redraws the screen. The chart is always rebuilt, but the
     * gauge, text fields and progress bar change only when a BSSID is present.
     */
    @SuppressLint("StringFormatMatches")
    public final void updateWifiInfo() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String connected = wifiInfo.getSSID();
        // A null BSSID is treated as no connection. The series is then labelled "EXAMPLE", and the
        // method returns right after the chart is drawn.
        if (wifiInfo.getBSSID() == null) {
            connected = "EXAMPLE";
        }

        double rssi = wifiInfo.getRssi();
        // Clamping keeps the point on the chart's -100 dBm floor and keeps the gauge value 100 +
        // rssi at zero or above.
        if (rssi < -100) rssi = -100;
        String labelx = this.getString(R.string.sg_labelx);
        String labely = this.getString(R.string.sg_labely);
        DataSet dataSet = new DataSet();
        ChartConfig chartConfig = new ChartConfig();
        WifiUtils.createChartView(this.getApplicationContext(), dataSet, chartConfig);
        chartConfig.marginsColor = Color.argb(0, 0xff, 0x00, 0x00);
        chartConfig.panXEnabled = false;
        chartConfig.panYEnabled = false;
        // The Y axis spans -100 to -40 dBm, so readings stronger than -40 dBm fall above the axis
        // maximum.
        chartConfig.setYAxisMax(-40, 0);
        chartConfig.setYAxisMin(-100, 0);
        chartConfig.yLabelCount = 3;
        chartConfig.yTitles[0] = labely;
        chartConfig.setXAxisMin(0, 0);
        chartConfig.setXAxisMax(300, 0);
        chartConfig.xLabelCount = 15;
        chartConfig.xTitle = labelx;
        chartConfig.showGridX = true;
        chartConfig.showGridY = true;
        chartConfig.showAxes = true;
        chartConfig.showLegend = false;
        chartConfig.showLabels = true;

        SeriesConfig seriesConfig;
        SignalHistory signalHistory;
        // Nanoseconds are divided down to whole seconds, so 12.7 seconds becomes x = 12.
        long time = (long) ((System.nanoTime() - lastClearTime) / 1000000000);
        double x = time;
        double y = rssi;
        String key = "KEY";
        // Once more than 300 seconds have passed, the X axis is full. The history is wiped and the
        // clock restarts, so the new point is plotted at x = 0.
        if (x > 300) {
            lastClearTime = System.nanoTime();
            time = 0;
            signalHistories.clear();
        }

        seriesConfig = new SeriesConfig();
        seriesConfig.color = Color.BLUE;
        seriesConfig.fillPoints = true;
        seriesConfig.lineWidth = 1;
        seriesConfig.pointStyle = MarkerShape.CIRCLE;
        seriesConfig.pointStrokeWidth = 1;

        // An existing history gets the new point. Otherwise a new one is created and named after
        // the SSID, or "EXAMPLE" when there is no BSSID.
        if (signalHistories.containsKey(key)) {
            signalHistory = signalHistories.get(key);
            signalHistory.add(time, (int) y);
            signalHistories.remove(key);
            signalHistories.put(key, signalHistory);
        } else {
            signalHistory = new SignalHistory(connected);
            signalHistory.add(time, (int) y);
            signalHistories.put(key, signalHistory);
        }
        // The series and its renderer are both inserted at index 0, which keeps them paired.
        synchronized (dataSet) {
            dataSet.series.add(0, signalHistory);
        }
        chartConfig.seriesRenderers.add(0, seriesConfig);
        // A fresh chart view replaces the previous one on every update, so the container only ever
        // holds one chart.
        View chart = WifiUtils.createChartView(this.getApplicationContext(), dataSet, chartConfig);
        channelChart.removeAllViews();
        channelChart.addView(chart, 0);
        if (wifiInfo.getBSSID() == null) {
            return;
        }
        SpeedometerGauge gauge = this.speedometer;
        // Maps RSSI onto the gauge scale. For example, -67 dBm gives 33, inside the yellow range,
        // and the clamped floor of -100 gives 0.
        double speed = 100 + rssi;
        if (speed < 0.0) {
            throw new IllegalArgumentException("Negative value specified as a speed.");
        }
        double maxSpeed = gauge.maxSpeed;
        // The value is capped at the gauge's maximum, so an RSSI above 0 still shows 100.
        double targetSpeed = speed > maxSpeed ? maxSpeed : speed;
        // The needle animates from its current value to the target over one second, starting
        // immediately.
        ValueAnimator animator = ValueAnimator.ofObject(new SpeedEvaluator(gauge), gauge.getSpeed(), targetSpeed);
        animator.setDuration(1000L);
        animator.setStartDelay(0L);
        animator.addUpdateListener(new SpeedUpdateListener(gauge));
        animator.start();
        strengthBarText.setText(String.format(getResources().getString(R.string.cinf_strength_bar_view), wifiInfo.getRssi()));
        strengthPercentText.setText(String.format(getResources().getString(R.string.percent_textView), String.valueOf(WifiUtils.getSignalPercent(wifiInfo.getRssi()))));
        qualityBar.setProgress(WifiUtils.getSignalPercent(wifiInfo.getRssi()));
        connectedText.setText(String.format(getString(R.string.connected_bar), wifiInfo.getSSID()));
        String capabilities = "";
        // If no scan result matches the BSSID, frequency stays at 1, which the channel mapping
        // below turns into -1.
        int frequency = 1;
        final List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null) {
            return;
        }
        // When several scan results share the BSSID, the last match supplies the capabilities and
        // frequency.
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult scanResult = scanResults.get(i);
            if (scanResult.BSSID.equals(wifiInfo.getBSSID())) {
                capabilities = scanResult.capabilities;
                frequency = scanResult.frequency;
            }
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        ssidView.setText(wifiInfo.getSSID());
        bssidView.setText(wifiInfo.getBSSID());
        macView.setText(wifiInfo.getMacAddress());
        speedView.setText(String.format(getString(R.string.Mbps_textView), wifiInfo.getLinkSpeed()));
        strengthView.setText(String.format(getString(R.string.dBm_textView), wifiInfo.getRssi()));
        capabilities = capabilities.toUpperCase();
        String encryption = "";
        if (capabilities.contains("WEP".toUpperCase())) encryption = "WEP";
        // Because "WPA2" contains "WPA", a capabilities string such as "[WPA2-PSK-CCMP][ESS]"
        // passes both checks and produces "WPA / WPA2".
        if (capabilities.toUpperCase().contains("WPA".toUpperCase())) {
            if (!encryption.equals("")) encryption = StringUtils.concat(encryption, " / ");
            encryption = StringUtils.concat(encryption, "WPA");
        }
        if (capabilities.toUpperCase().contains("WPA2".toUpperCase())) {
            if (!encryption.equals("")) encryption = StringUtils.concat(encryption, " / ");
            encryption = StringUtils.concat(encryption, "WPA2");
        }
        // If none of the three markers was found, the network is shown as open.
        if (encryption.equals("")) encryption = "Open WiFi";
        encryptionView.setText(encryption);
        int channel = -1;
        // In the 2.4 GHz range, 2437 gives (2437 - 2412) / 5 + 1 = 6. In the 5 GHz range, 5180
        // gives 10 / 5 + 34 = 36. Any frequency outside both ranges leaves the channel at -1.
        if (frequency >= 2412 && frequency <= 2484) {
            channel = (frequency - 2412) / 5 + 1;
        } else if (frequency >= 5170 && frequency <= 5825) {
            channel = (frequency - 5170) / 5 + 34;
        }
        channelView.setText(String.valueOf(channel));
        frequencyView.setText(String.valueOf(frequency));
        // formatIpAddress reads each int as a little-endian IPv4 address, which is the form
        // WifiInfo and DhcpInfo store.
        ipView.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
        netmaskView.setText(Formatter.formatIpAddress(dhcpInfo.netmask));
        gatewayView.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
        dhcpView.setText(Formatter.formatIpAddress(dhcpInfo.serverAddress));
        dns1View.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
        dns2View.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
        // The lease duration is shown as a raw number with no unit attached.
        leaseView.setText(String.valueOf(dhcpInfo.leaseDuration));

    }

    /**
     * Redraws everything on each broadcast. It is registered for SCAN_RESULTS_AVAILABLE_ACTION
     * only while the activity is resumed.
     */
    public class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            updateWifiInfo();
        }
    }

    @Override
    public void onPause() {
        // Unregisters on the same application context used for registration in onResume. Resetting
        // the clock and history here means stale points are never shown after a pause.
        getApplicationContext().unregisterReceiver(scanReceiver);
        lastClearTime = System.nanoTime();
        signalHistories.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The receiver is registered on the application context, so onPause must unregister it
        // from that same context. The chart clock and history are reset so the screen restarts at
        // x = 0.
        getApplicationContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        lastClearTime = System.nanoTime();
        signalHistories.clear();
        super.onResume();
    }

}
