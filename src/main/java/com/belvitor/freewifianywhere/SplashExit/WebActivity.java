/*
 * Reads the privacy-policy link from the JSON stored under "EXTRA_DATA" in the "ad_pref"
 * preferences and loads it in this screen's WebView.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belvitor.freewifianywhere.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the privacy policy: the link "privacy_policy" of the stored config's EXTRA_DATA, in a WebView. */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webview);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String link = "";
        try {
            // A missing preference yields an empty string that fails to parse, and a missing key
            // also throws; either way the link keeps its initial value.
            link = new JSONObject(getSharedPreferences("ad_pref", 0).getString("EXTRA_DATA", "")).getString("privacy_policy");
        } catch (JSONException e) {
            Log.e("TAG", "privacy_policy: ", e);
        }
        webView.loadUrl(link);
    }
}
