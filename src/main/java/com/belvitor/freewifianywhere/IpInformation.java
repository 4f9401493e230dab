/*
 * Shows the device's public IP address together with the location and connection details bound to
 * this screen's text views, and lets the user refresh or share them. onCreate binds every view and
 * asks for location permission, then onCreateOptionsMenu stores the refresh item and starts the
 * first refreshIpInfo. refreshIpInfo runs an IpFetchTask, which disables the refresh item, fetches
 * the public IP off the main thread (api.ipify.org, then checkip.amazonaws.com), and hands it to
 * lookupLocation. lookupLocation queues a Retrofit call to ip-api.com whose answer goes to an
 * IpCallback holding this activity, whose public fields and views carry all shared state.
 */
package com.belvitor.freewifianywhere;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import app.ads.AdManager;
import app.ads.WifiUtils;

import helpers.IpApi;
import helpers.IpCallback;
import network.NetworkUtils;
import helpers.OkClickListener;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.helper.HttpConnection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IpInformation extends AppCompatActivity {
    public ProgressBar progressBar;
    public TextView ipView, organizationView, cityView, regionView, countryView, timeZoneView, coordinatesView,
            ssidView, hostView, internalIpView, macView, broadcastView, maskView, gatewayView, dns1View, dns2View, localhostView,
            frequencyView, bssidView, leaseView, serverView, typeView, connectionTypeView, networkIdView, signalView, speedView;
    public TextView toolbarTitle;
    public WifiManager wifiManager;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu exists. Its enabled state
     * works as a busy flag: IpFetchTask.onPreExecute disables it and the refresh handler ignores
     * taps while it is disabled.
     */
    public MenuItem refreshItem;
    public Activity activity;
    /**
     * Keeps the most recent dialog built in onRequestPermissionsResult; the dialog is
     * non-cancelable, so back and outside taps do not dismiss it.
     */
    public AlertDialog permissionDialog;
    /**
     * Read only by the share action in this class; nothing in this class assigns them.
     */
    public String shareText, ssid, bssid, host, internalIp, macAddress, subnetMask, gatewayAddress, dns1Address, dns2Address,
            localhost, frequency, networkId, leaseDuration, serverAddress, broadcastAddress, type, connectionType, signal, speed;
    public Toolbar toolbar = null;
    /**
     * Replaced by a new task on every refresh, because an AsyncTask instance can be executed only
     * once.
     */
    public IpFetchTask ipTask;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_information_activity);
        activity = this;

        ViewGroup adContainer = findViewById(R.id.native_container);
        AdManager.getInstance(this).showNativeAd(adContainer, AdManager.admobNativeId, "");

        // The completion callback is empty, so no step below waits on the ad.
        AdManager.getInstance(activity).showInterstitialAd(activity, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
            }
        }, 0, "Facebookaudiencenetwork");

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarText);
        toolbar.setNavigationIcon(R.drawable.ic_action_left_arrow);
        // getSupportActionBar() on the next lines returns this toolbar only after it has been
        // installed here.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        // The toolbar arrow goes through onBackPressed, so it takes the same path as the system
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressbbar);
        ipView = (TextView) findViewById(R.id.ip);
        organizationView = (TextView) findViewById(R.id.txtOrg);
        signalView = (TextView) findViewById(R.id.txtSignal);
        speedView = (TextView) findViewById(R.id.txtSpeed);
        cityView = (TextView) findViewById(R.id.txtCity);
        regionView = (TextView) findViewById(R.id.txtRegion);
        countryView = (TextView) findViewById(R.id.txtCountry);
        timeZoneView = (TextView) findViewById(R.id.txtTimeZone);
        coordinatesView = (TextView) findViewById(R.id.txtCoordinates);
        ssidView = (TextView) findViewById(R.id.txtSSID);
        hostView = (TextView) findViewById(R.id.txtHost);
        internalIpView = (TextView) findViewById(R.id.txtInternalIp);
        macView = (TextView) findViewById(R.id.txtMacAd);
        broadcastView = (TextView) findViewById(R.id.txtBroadcast);
        maskView = (TextView) findViewById(R.id.txtMask);
        gatewayView = (TextView) findViewById(R.id.txtGateway);
        dns1View = (TextView) findViewById(R.id.txtDnso);
        dns2View = (TextView) findViewById(R.id.txtDnst);
        localhostView = (TextView) findViewById(R.id.txtLocalhost);
        frequencyView = (TextView) findViewById(R.id.txtFrequency);
        bssidView = (TextView) findViewById(R.id.txtBssid);
        leaseView = (TextView) findViewById(R.id.txtLeasae);
        serverView = (TextView) findViewById(R.id.txtServerAd);
        connectionTypeView = (TextView) findViewById(R.id.txtConnectionType);
        typeView = (TextView) findViewById(R.id.txttype);
        networkIdView = (TextView) findViewById(R.id.txtnid);
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Code 112 is the one onRequestPermissionsResult checks; the IP lookup is started from
        // onCreateOptionsMenu and does not wait for this answer.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 112);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ip_refresh:
                try {
                    // The item is disabled while an IpFetchTask is starting up, so a tap during a
                    // lookup is dropped instead of starting a second task.
                    if (this.refreshItem.isEnabled()) {
                        refreshIpInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.ip_share:
                try {
                    // The values are those that IpCallback filled; before a lookup they read "null".
                    shareText = "IP Tools \nIP: " + host + "\nSpeed: " + speed + "\nFrequency: " + frequency +
                            "\nConnection Type: " + connectionType + "\nInternal IP: " + internalIp + "\nMAC Address: " + macAddress + "\nSignal: " + signal + "\nHost11: " + host + "\nCountry: " + countryView.getText() + "\nTimeZone: " + timeZoneView.getText() + "\nRegion: " + regionView.getText() + "\nCity: " + cityView.getText() + "\nCoordinates:\n" + coordinatesView.getText() + "\nSSID: " + ssid + "\nBSSID: " + bssid + "\nLease Duration: " + leaseDuration + "\nSerer Address: " + serverAddress + "\nBroadcast Address: " + broadcastAddress + "\nDNS (1) Address: " + dns1Address + "\nDNS (2) Address: " + dns2Address + "\nMask: " + subnetMask + "\nGateway: " + gatewayAddress + "\nLocalhost: " + localhost + "\nType: " + type + "\nNetwork ID: " + networkId;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    // A negative request code makes startActivityForResult act like startActivity,
                    // so no result comes back to this activity.
                    startActivityForResult(Intent.createChooser(intent, "Share via"), -1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, including the toolbar arrow, goes only to AdHelper.show(); super.onBackPressed()
        // is not called here, so this method does not itself close the screen.
        AdHelper.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Matches the request made in onCreate and the re-request below.
            if (requestCode == 112) {
                boolean requestAgain = false;
                for (int index = 0; index < permissions.length; index++) {
                    // -1 is PackageManager.PERMISSION_DENIED.
                    if (grantResults[index] == -1) {
                        String permission = permissions[index];
                        // With no rationale to show (below API 23, or after the user chose not to
                        // be asked again) a new request would not reach the user, so a dialog
                        // tells them to enable it in settings; otherwise the permission is marked
                        // to be asked for again.
                        if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(permission)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new OkClickListener(this));
                            final AlertDialog dialog = builder.create();
                            dialog.show();
                            permissionDialog = dialog;
                            // Stops at the first such dialog, so later entries are not examined; a
                            // requestAgain set by an earlier entry still triggers the re-request
                            // below.
                            break;
                        } else {
                            requestAgain = true;
                        }
                    }
                }
                // Re-requests the whole original set, granted entries included. Example: both
                // location permissions denied with a rationale available sets requestAgain, the
                // system asks again, and this method runs once more with the new answers.
                if (requestAgain) {
                    ActivityCompat.requestPermissions(this, permissions, 112);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a lookup only when NetworkUtils reports a connection; otherwise it just shows a
     * toast.
     */
    public final void refreshIpInfo() {
        boolean connected = NetworkUtils.isConnected();
        if (connected) {
            if (connected) {
                if (toolbar != null) {
                    toolbarTitle.setText("IP Information");
                }
                this.ipTask = new IpFetchTask();
                // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queuing
                // it behind them on the default serial executor.
                this.ipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                try {
                    if (toolbar != null) {
                        toolbarTitle.setText("IP Information");
                    }
                    organizationView.setText("N/A");
                    ipView.setText("N/A");
                    cityView.setText("N/A");
                    regionView.setText("N/A");
                    countryView.setText("N/A");
                    timeZoneView.setText("N/A");
                    hostView.setText("N/A");
                    ipView.setText("N/A");
                    signalView.setText("N/A");
                    speedView.setText("N/A");
                    ssidView.setText("N/A");
                    hostView.setText("N/A");
                    internalIpView.setText("N/A");
                    macView.setText("N/A");
                    broadcastView.setText("N/A");
                    maskView.setText("N/A");
                    gatewayView.setText("N/A");
                    dns1View.setText("N/A");
                    dns2View.setText("N/A");
                    leaseView.setText("N/A");
                    bssidView.setText("N/A");
                    serverView.setText("N/A");
                    typeView.setText("N/A");
                    localhostView.setText("N/A");
                    frequencyView.setText("N/A");
                    networkIdView.setText("N/A");
                    coordinatesView.setText("Latitude: 0.0" + "\n" + "Longitude: 0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ipinfo_menu, menu);
        // Must be set before refreshIpInfo, because IpFetchTask.onPreExecute uses it; the first
        // lookup starts here each time the menu is created.
        this.refreshItem = menu.findItem(R.id.ip_refresh);
        refreshIpInfo();
        return true;
    }

    /**
     * Finds the public IP on a background thread and passes it, on the main thread, to
     * lookupLocation; onPreExecute locks the refresh item and shows the progress bar before the
     * work begins.
     */
    public class IpFetchTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays empty when both services fail with an IOException, and the empty value is still
         * passed on.
         */
        public String ipAddress;

        public IpFetchTask() {
            this.ipAddress = "";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.ipify.org/");
                Request request = builder.build();

                // execute() blocks until the reply arrives, which is why it runs here; any
                // failure, including a missing body, drops to the fallback.
                this.ipAddress = client.newCall(request).execute().body().string().trim();

            } catch (Exception e) {
                // Fall back to a second public IP echo service
                try {
                    HttpConnection connection = (HttpConnection) WifiUtils.connect("http://checkip.amazonaws.com/");
                    // Without this jsoup rejects replies that are not HTML or XML, so a plain-text
                    // answer is still accepted.
                    connection.ignoreContentType(true);
                    // jsoup wraps the reply in an HTML document, so the body's text is the raw
                    // reply, trimmed of surrounding whitespace.
                    this.ipAddress = connection.get().select("body").text().trim();
                } catch (IOException e1) {
                    this.ipAddress = "";

                    e1.printStackTrace();
                } catch (Throwable e1) {
                    e1.printStackTrace();

                    return Boolean.valueOf(false);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Runs on the main thread with whatever ipAddress holds.
                lookupLocation(IpInformation.this, this.ipAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                // Nothing in this class enables the item again.
                refreshItem.setEnabled(false);
                refreshItem.setIcon(R.drawable.ic_clear_black_24dp);
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress bar appears even when the menu-item calls above
            // throw.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a Retrofit client for ip-api.com with a Gson converter and queues an asynchronous
     * getLocation("json/") call. The IP is not part of that request; it reaches only the log and
     * the IpCallback that handles the response.
     */
    public static void lookupLocation(final IpInformation information, final String ip) {
        Log.i("ip", "getHeroes: " + ip);
        Log.e("Public IP", ip);
        try {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://ip-api.com/");
            Gson gson = new Gson();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(gsonConverterFactory);
            Retrofit retrofit = builder.build();

            // enqueue returns at once; on Android, Retrofit delivers the response to IpCallback on
            // the main thread.
            retrofit.create(IpApi.class).getLocation("json/").enqueue(new IpCallback(information, ip));

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
