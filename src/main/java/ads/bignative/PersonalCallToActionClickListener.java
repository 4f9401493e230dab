package ads.bignative;

import android.app.Activity;

import java.util.List;

import app.ads.AppInfo;

/**
 * Opens the store page of the personal app at index from its "Install Now" text.
 */
public class PersonalCallToActionClickListener extends PersonalLogoClickListener {
    public PersonalCallToActionClickListener(BigNativeAdView adView, Activity activity, List<AppInfo> apps, int index) {
        super(adView, activity, apps, index);
    }
}
