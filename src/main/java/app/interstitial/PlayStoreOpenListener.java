/*
 * Click handler that opens the store listing for items[position]. It tries the https store URL
 * first, then a market: URI, and shows a toast if neither can be opened.
 */
package app.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.AppInfo;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.belvitor.freewifianywhere.R;

import java.util.List;

public class PlayStoreOpenListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    /**
     * The element at position is cast to AppInfo. A wrong type or index throws inside the first
     * try, where only ActivityNotFoundException is caught.
     */
    public final List items;
    public final int position;

    public PlayStoreOpenListener(FailedInterstitial activity, CountDownTimer timer, List items, int position) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The timer's end step runs before either launch attempt, so it happens even if both
        // attempts fail and the screen is left open.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        try {
            // The URI is built as details?id=<packageName>&hl=en, with the package name added
            // unencoded.
            activity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + ((AppInfo) items.get(position)).packageName + "&hl=en")));
            // adShowing is cleared and the screen finished only if startActivity returned without
            // throwing.
            AdManager.adShowing = false;
            activity.finish();
            activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + ((AppInfo) items.get(position)).packageName)));
                AdManager.adShowing = false;
                activity.finish();
                activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
            } catch (Exception ignored) {
                Toast.makeText(activity.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
