package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import n0.q_2;

import o0.d_2;

/**
 * Dismisses a view by moving it out of sight in the direction its {@link SwipeDismissBehavior} allows.
 */
public class SwipeDismissCallback implements d_2 {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCallback(SwipeDismissBehavior dismissBehavior) {
        swipeBehavior = dismissBehavior;
    }

    @Override
    public boolean a(View child, d_2.a arguments) {
        // Nothing moves unless B returns true, and that same value goes back to the caller.
        boolean result = swipeBehavior.B(child);

        if (result) {
            // Slide the view out by its width and hide it
            int direction = swipeBehavior.c;
            boolean rtl = isRtl(child);
            // Goes left for direction 0 under RTL or direction 1 under LTR. Every other case,
            // including other direction values, goes right.
            boolean dismissLeft = (direction == 0 && rtl) || (direction == 1 && !rtl);
            int width = child.getWidth();

            // The shift is a full width: a 320-wide view moves by -320 going left or 320 going
            // right.
            q_2.s(child, dismissLeft ? -width : width);
            child.setAlpha(0);
        }
        return result;
    }

    private static boolean isRtl(View child) {
        return child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
