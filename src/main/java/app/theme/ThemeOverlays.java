package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.belvitor.freewifianywhere.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {

  public static final int[] fallbackThemeAttrs = {
    android.R.attr.theme,
    R.attr.theme
  };
  
  public static final int[] overlayThemeAttrs = new int[]{
      R.attr.materialThemeOverlay
  };

  public static Context wrapWithOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, overlayThemeAttrs, defStyleAttr, defStyleRes);
    int themeResId = a.getResourceId(0, 0);
    a.recycle();
    boolean isLegacyWrapper = (context instanceof ContextThemeWrapper)&& ((ContextThemeWrapper) context).getThemeResId() == themeResId;
    if (themeResId == 0 || isLegacyWrapper) {
      // Return the original context if we don't have a theme overlay, or if we already wrapped the
      // context with the theme overlay.
      return context;
    }

    int originalThemeResId = 0;
    TypedArray originalTheme = context.obtainStyledAttributes(attrs, fallbackThemeAttrs);
    // Grab theme attributes in the order defined in fallbackThemeAttrs
    originalThemeResId = originalTheme.getResourceId(0, 0);  // android:theme
    if (originalThemeResId == 0) {
      originalThemeResId = originalTheme.getResourceId(1, 0);  // app:theme
    }
    originalTheme.recycle();

    ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);

    if (originalThemeResId != 0) {
      themedContext.getTheme().applyStyle(originalThemeResId, true);
    }
    return themedContext;
  }
}
