/*
 * Robolectric tests of GestureFilter that use synthetic MotionEvents. Each test feeds events
 * through onTouchEvent or calls onFling directly. It then checks how the filter rewrote each
 * event's action and which listener calls it logged, in order, in calls. JUnit builds a new
 * instance for each test, so each test starts with a fresh filter and an empty log.
 */
package com.dalvolor.news.classical.action;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GestureFilterTest {
    String calls = "";
    final GestureFilter filter = new GestureFilter(Robolectric.buildActivity(Activity.class).setup().get(),
            new GestureFilter.SimpleGestureListener() {
                public void onSwipe(int direction) { calls += "swipe " + direction + ";"; }
                public void onDoubleTap() { calls += "double tap;"; }
            });
    long now = 1000;

    /** Returns the event with its action as the filter left it. */
    MotionEvent feed(long offset, int action, float y) {
        MotionEvent event = MotionEvent.obtain(now, now + offset, action, 100, y, 0);
        filter.onTouchEvent(event);
        return event;
    }

    /** A 20 ms vertical drag; returns its up event. */
    MotionEvent swipe(float fromY, float toY) {
        // Moves the clock on a second so each drag gets times of its own.
        now += 1000;
        feed(0, ACTION_DOWN, fromY);
        feed(10, ACTION_MOVE, (fromY + toY) / 2);
        return feed(20, ACTION_UP, toY);
    }

    static MotionEvent at(float y) { return MotionEvent.obtain(0, 0, ACTION_MOVE, 100, y, 0); }

    @Test
    public void verticalFlingsWithinLimitsSwipe() {
        // A 200-px upward drag is reported as direction 1 and its up event becomes ACTION_CANCEL;
        // the downward drag that follows is reported as direction 2.
        assertEquals(ACTION_CANCEL, swipe(600, 400).getAction());
        swipe(400, 600);
        // Direct flings that add no call: a 600-px move is too long, a 50-px one too short, and a
        // 200-px one at velocity 50 too slow.
        assertFalse(filter.onFling(at(700), at(100), 0, 1000));
        assertFalse(filter.onFling(at(600), at(550), 0, 1000));
        assertFalse(filter.onFling(at(600), at(400), 0, 50));
        assertEquals("swipe 1;swipe 2;", calls);
    }

    @Test
    public void doubleTapReachesListener() {
        feed(0, ACTION_DOWN, 300);
        assertEquals(ACTION_DOWN, feed(50, ACTION_UP, 300).getAction()); // the tap-up is held back
        // A second down 100 ms after the tap-up completes the double tap and is itself cancelled.
        assertEquals(ACTION_CANCEL, feed(150, ACTION_DOWN, 300).getAction());
        assertEquals("double tap;", calls);
    }

    @Test
    public void modesRewriteEventActions() {
        // Before any setMode, the action -13 comes back as ACTION_UP; in MODE_SOLID even a move
        // comes back cancelled.
        assertEquals(ACTION_UP, feed(0, -13, 300).getAction());
        filter.setMode(GestureFilter.MODE_SOLID);
        assertEquals(ACTION_CANCEL, feed(0, ACTION_MOVE, 300).getAction());
    }

    @Test
    public void disabledFilterDoesNothing() {
        filter.setEnabled(false);
        assertEquals(ACTION_UP, swipe(600, 400).getAction());
        assertEquals("", calls);
    }
}
