/*
 * Puts a more-apps adapter on the grid of a StartActivity or a BackActivity, reading the grid from
 * the public field each screen exposes; as a Runnable it is run after being posted, so the adapter
 * is set then rather than at construction.
 */
package listeners;

import android.app.Activity;

import com.belvitor.freewifianywhere.SplashExit.BackActivity;
import com.belvitor.freewifianywhere.SplashExit.StartActivity;

import adapter.MoreAppsAdapter;

/** Sets the "more apps" adapter on the grid of the screen that posts it. */
public class GridAdapterRunnable implements Runnable {

    public final Activity activity;
    public final MoreAppsAdapter adapter;

    public GridAdapterRunnable(Activity activity, MoreAppsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Any activity that is not a StartActivity is cast to BackActivity, so another screen type
        // would throw ClassCastException.
        if (activity instanceof StartActivity) {
            ((StartActivity) activity).gridView.setAdapter(adapter);
        } else {
            ((BackActivity) activity).appGrid.setAdapter(adapter);
        }
    }
}
