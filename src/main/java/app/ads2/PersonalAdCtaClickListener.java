package app.ads2;

import android.app.Activity;

import java.util.List;

import app.ads.AppInfo;

/**
 * Opens the store page of the personal app at index from its "Install Now" text.
 */
public class PersonalAdCtaClickListener extends PersonalAdLogoClickListener {
    public PersonalAdCtaClickListener(FailedSmallNative view, Activity activity, List<AppInfo> apps, int index) {
        super(view, activity, apps, index);
    }
}
