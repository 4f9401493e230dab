/*
 * Maps a tapped grid position to the app at the same index of the list and passes its package name
 * to WifiUtils.rateApp.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.ads.AppInfo;
import app.ads.WifiUtils;

/** Opens the store page of the tapped "more apps" grid entry. */
public class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity activity;
    public final List<AppInfo> apps;

    public MoreAppsItemClickListener(Activity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list directly, so the list must be in the same order as the
        // grid's adapter.
        WifiUtils.rateApp(activity, apps.get(position).packageName);
    }
}
