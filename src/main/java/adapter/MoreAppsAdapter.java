/*
 * Binds a list of AppInfo entries to an adapter view, one cell per entry showing the app's name
 * and a logo that Glide loads from its URL. Count, items and positions follow the list as given,
 * and cells are inflated once and then reused.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitor.freewifianywhere.R;
import com.bumptech.glide.Glide;

import java.util.List;

import app.ads.AppInfo;

/** Grid cell adapter of the "more apps" lists: each cell shows the app's logo and name. */
public class MoreAppsAdapter extends BaseAdapter {

    public final Activity activity;
    public final List<AppInfo> apps;

    public MoreAppsAdapter(Activity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell has its name and logo overwritten below, so content from an earlier
        // position does not stay.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.more_apps_item, parent, false);
        }
        AppInfo app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.appName);
        Glide.with(activity).load(app.logoUrl).into((ImageView) convertView.findViewById(R.id.app_logo));
        return convertView;
    }
}
