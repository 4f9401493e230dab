/*
 * Dismisses the dialog, then opens the system's app-details page for this app's package, where
 * permissions can be changed by hand.
 */
package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The permission dialog's OK: opens this app's page in the system settings. */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package:" URI built from the
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
