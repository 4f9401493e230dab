/*
 * Handles a tap on a personal app's logo by building an AdClickInfo of type "app" that points at
 * the store details page for that app's package name. It then hands the AdClickInfo to
 * ActionLauncher with the stored activity; the adView argument is not kept.
 */
package ads.bignative;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.ads.AppInfo;
import model.AdClickInfo;
import util.ActionLauncher;

/**
 * Opens the store page of the personal app at index when its logo is tapped.
 */
public class PersonalLogoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final List<AppInfo> apps;
    public final int index;

    public PersonalLogoClickListener(BigNativeAdView adView, Activity activity, List<AppInfo> apps, int index) {
        this.activity = activity;
        this.apps = apps;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.type = "app";
        // The entry is looked up at click time, so the list must still hold index by then or get
        // throws.
        adClickInfo.openLink = "https://play.google.com/store/apps/details?id=" + apps.get(index).packageName;
        ActionLauncher.launch(activity, adClickInfo);
    }
}
