package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Dismisses a view by moving it out of sight in the direction its {@link SwipeDismissBehavior} allows.
 */
public class SwipeDismissCallback implements AccessibilityViewCommand {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCallback(SwipeDismissBehavior dismissBehavior) {
        swipeBehavior = dismissBehavior;
    }

    @Override
    public boolean perform(View child, CommandArguments arguments) {
        // Nothing moves unless canSwipeDismissView returns true, and that same value goes back to the caller.
        boolean result = swipeBehavior.canSwipeDismissView(child);

        if (result) {
            // Slide the view out by its width and hide it
            int direction = swipeDirectionOf(swipeBehavior);
            boolean rtl = isRtl(child);
            // Goes left for direction 0 under RTL or direction 1 under LTR. Every other case,
            // including other direction values, goes right.
            boolean dismissLeft = (direction == 0 && rtl) || (direction == 1 && !rtl);
            int width = child.getWidth();

            // The shift is a full width: a 320-wide view moves by -320 going left or 320 going
            // right.
            ViewCompat.offsetLeftAndRight(child, dismissLeft ? -width : width);
            child.setAlpha(0);
        }
        return result;
    }

    /**
     * Material 1.2.1 keeps the direction set by setSwipeDirection in a package-private field with
     * no getter, so it is read reflectively; a behaviour without that field counts as ANY.
     */
    private static int swipeDirectionOf(SwipeDismissBehavior behavior) {
        try {
            java.lang.reflect.Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            return SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
        }
    }

    private static boolean isRtl(View child) {
        return child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
