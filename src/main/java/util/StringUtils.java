/*
 * Three small static helpers: set a drawable resource on an ImageView, start a StringBuilder from
 * a string, and join two strings.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Small text and image helpers. */
public class StringUtils {

    public static void setDrawable(Context context, int resId, ImageView view) {
        // ContextCompat.getDrawable resolves the resource against the given context's theme.
        view.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        // Java string concatenation turns a null argument into "null".
        return a + b;
    }
}
