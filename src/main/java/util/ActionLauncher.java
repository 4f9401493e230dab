package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import model.AdClickInfo;

/**
 * Opens the target of an ad tap: type "app" in the Play store app, any other type in a browser.
 */
public class ActionLauncher {

    public static void launch(Context context, AdClickInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.openLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("app".equals(info.type)) {
            intent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the store page opens in the browser
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }
}
