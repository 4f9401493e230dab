/*
 * Exercises small library helpers: a factory-backed object pool, a theme overlay wrapper and a
 * swipe-dismiss command. The pool test uses Item, whose PoolState flag reports whether the pool
 * currently holds it, and a pool of lists assembled from ListFactory and ListResetter. The swipe
 * test lays out a 320-pixel-wide view in each layout direction, runs SwipeDismissCallback on it,
 * and reads back where the view ended up.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.core.util.Pools;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.swipe.SwipeDismissCallback;
import app.theme.ThemeOverlays;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Poolable item that exposes a DefaultPoolState, so the test can read its inPool flag
     * directly.
     */
    static class Item implements FactoryPools.Poolable {
        final PoolState.DefaultPoolState state = new PoolState.DefaultPoolState();
        public PoolState getPoolState() { return state; }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void poolCreatesWhenEmptyAndResetsOnRelease() {
        // Capacity 1: the first acquire finds the pool empty and builds a new Item through the
        // supplier.
        Pools.Pool<Item> pool = FactoryPools.create(1, Item::new);
        Item item = pool.acquire();
        assertFalse(item.state.inPool);
        // Release returns true when the pool had room and marks the item as pooled; acquiring
        // again returns that same instance and clears the flag.
        assertTrue(pool.release(item));
        assertTrue(item.state.inPool);
        assertSame(item, pool.acquire());
        assertFalse(item.state.inPool);

        // Pool assembled by hand from a SimplePool of size 1, a list factory and a resetter;
        // release runs the resetter, so the list comes back empty and is then handed out again.
        Pools.Pool<Object> lists = new FactoryPools.FactoryPool<Object>(
                new Pools.SimplePool<>(1), new ListFactory(), new ListResetter());
        List<String> list = (List<String>) lists.acquire();
        list.add("x");
        lists.release(list);
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());
    }

    @Test
    public void themeWrapReturnsContextWithoutOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        // With a null overlay and zero for the other two arguments, the helper returns the very
        // same Context rather than a wrapper.
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, null, 0, 0));
    }

    /**
     * Returns the view's left edge after the dismiss action for the given layout direction, and
     * asserts that the view was dismissed and faded out.
     */
    private static int dismissShift(int layoutDirection) {
        Context context = RuntimeEnvironment.getApplication();
        // An RTL layout direction only takes effect when the application declares RTL support, so
        // the flag is set on the shared ApplicationInfo first.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        View child = new View(context);
        child.setLayoutDirection(layoutDirection);
        // Measure and layout give the view a width of 320, which sets how far the dismiss moves
        // it.
        child.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        child.layout(0, 0, 320, 10);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // Start-to-end means rightward in LTR and leftward in RTL, and the two expected shifts in
        // the test check exactly that.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        // Perform returns true once it has dismissed the view, which is then at alpha 0.
        assertTrue(new SwipeDismissCallback(behavior).perform(child, null));
        assertEquals(0f, child.getAlpha(), 0f);
        return child.getLeft();
    }

    @Test
    public void swipeCommandDismissesTowardsTheEnd() {
        // A 320-wide view moved fully off its place: left edge at +320 for LTR and at -320 for
        // RTL.
        assertEquals(320, dismissShift(View.LAYOUT_DIRECTION_LTR));
        assertEquals(-320, dismissShift(View.LAYOUT_DIRECTION_RTL));
    }
}
