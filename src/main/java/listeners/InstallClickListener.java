/*
 * When the button is tapped, opens the stored link with an ACTION_VIEW intent and leaves the
 * choice of app to the system.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Button of the update / install dialog: opens the given link
public class InstallClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String url;

    public InstallClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Uri.parse does not check the link; if no app handles the intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
