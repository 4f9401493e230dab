package com.belvitor.freewifianywhere;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Network-info screen started by the home screen: type, subtype, state, roaming and extra info of
 * the active connection, or "Not connected" when there is none.
 */
public class Page2Fragment extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            ((TextView) findViewById(R.id.net_type)).setText("Not connected");
            return;
        }
        ((TextView) findViewById(R.id.net_type)).setText(info.getTypeName());
        ((TextView) findViewById(R.id.net_subtype)).setText(info.getSubtypeName());
        ((TextView) findViewById(R.id.net_state)).setText(String.valueOf(info.getState()));
        ((TextView) findViewById(R.id.net_roaming)).setText(info.isRoaming() ? "Yes" : "No");
        ((TextView) findViewById(R.id.net_extra)).setText(info.getExtraInfo());
    }
}
