/*
 * Handles a tap on the logo of a personal app in the small fallback native view by opening that
 * app's store details page. It builds an AdClickInfo of type "app" from the package name at index
 * and passes it to ActionLauncher. The view argument is not stored.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.ads.AppInfo;
import model.AdClickInfo;
import util.ActionLauncher;

/**
 * Opens the store page of the personal app at index when its logo is tapped.
 */
public class PersonalAdLogoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final List<AppInfo> apps;
    public final int index;

    public PersonalAdLogoClickListener(FailedSmallNative view, Activity activity, List<AppInfo> apps, int index) {
        this.activity = activity;
        this.apps = apps;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.type = "app";
        // The list entry is read when the tap happens, so index must still be in range or get
        // throws.
        clickInfo.openLink = "https://play.google.com/store/apps/details?id=" + apps.get(index).packageName;
        ActionLauncher.launch(activity, clickInfo);
    }
}
