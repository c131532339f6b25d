/*
 * Turns raw touch events into vertical swipe and double-tap callbacks for a SimpleGestureListener,
 * and rewrites each event's action to show what the detector swallowed. The owner feeds events to
 * onTouchEvent. That method passes them to an internal GestureDetector whose callbacks are this
 * same object, then changes the event in place based on the detector's result, the mode and
 * tapIndicator. In dynamic mode a confirmed single tap is marked with a private action and sent
 * back through the activity, and the fake-action branch unwinds that loop.
 */
package com.dalvolor.news.classical.action;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureFilter extends GestureDetector.SimpleOnGestureListener {
   public static final int SWIPE_UP = 1;
   public static final int SWIPE_DOWN = 2;
   public static final int MODE_SOLID = 1;
   public static final int MODE_DYNAMIC = 2;
   /**
    * Private action code put on a confirmed single tap before it is redispatched, so onTouchEvent
    * can recognise its own replayed event.
    */
   private static final int ACTION_FAKE = -13;
   private int swipe_Min_Distance;
   private int swipe_Max_Distance;
   private int swipe_Min_Velocity;
   private int mode;
   private boolean running;
   /**
    * Set by onSingleTapUp and cleared by onTouchEvent once it has rewritten that event to
    * ACTION_DOWN.
    */
   private boolean tapIndicator;
   private Activity context;
   private GestureDetector detector;
   private SimpleGestureListener listener;

   public GestureFilter(Activity context, SimpleGestureListener sgl) {
      this.swipe_Min_Distance = 100;
      this.swipe_Max_Distance = 550;
      this.swipe_Min_Velocity = 80;
      this.mode = MODE_DYNAMIC;
      this.running = true;
      this.tapIndicator = false;
      this.context = context;
      // Passing this as the listener makes the detector call both the gesture and the double-tap
      // callbacks below, because SimpleOnGestureListener implements both interfaces.
      this.detector = new GestureDetector(context, this);
      this.listener = sgl;
   }

   /**
    * Does nothing while disabled. Otherwise the detector sees the original event first and the
    * action is rewritten only afterwards, so the rewrite never affects gesture recognition.
    */
   public void onTouchEvent(MotionEvent event) {
      if (!this.running) {
         return;
      } else {
         boolean result = this.detector.onTouchEvent(event);
         if (this.mode == MODE_SOLID) {
            // Solid mode cancels every event, so nothing beneath the filter gets a usable touch.
            event.setAction(MotionEvent.ACTION_CANCEL);
         } else if (this.mode == MODE_DYNAMIC) {
            // The replayed tap is tested first, so it becomes ACTION_UP whatever the detector
            // returned for it.
            if (event.getAction() == ACTION_FAKE) {
               event.setAction(MotionEvent.ACTION_UP);
            } else if (result) {
               // A consumed gesture, such as a fling or double tap, is cancelled so nothing
               // beneath reacts to it.
               event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (this.tapIndicator) {
               // A pending single tap-up turns this event into ACTION_DOWN, and the flag is then
               // cleared so only one event is rewritten per tap.
               event.setAction(MotionEvent.ACTION_DOWN);
               this.tapIndicator = false;
            }
         }

      }
   }

   public void setMode(int m) {
      this.mode = m;
   }

   public int getMode() {
      return this.mode;
   }

   public void setEnabled(boolean status) {
      this.running = status;
   }

   public void setSwipeMaxDistance(int distance) {
      this.swipe_Max_Distance = distance;
   }

   public void setSwipeMinDistance(int distance) {
      this.swipe_Min_Distance = distance;
   }

   public void setSwipeMinVelocity(int velocity) {
      this.swipe_Min_Velocity = velocity;
   }

   public int getSwipeMaxDistance() {
      return this.swipe_Max_Distance;
   }

   public int getSwipeMinDistance() {
      return this.swipe_Min_Distance;
   }

   public int getSwipeMinVelocity() {
      return this.swipe_Min_Velocity;
   }

   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      float deltaX = e1.getX() - e2.getX();
      float deltaY = e1.getY() - e2.getY();
      // Accepts only mostly vertical strokes bounded on both axes. With the defaults, a fling from
      // y 600 to y 380 with x drift 40 and velocityY -900 passes: 220 > 100, both deltas are under
      // 550, and 900 > 80.
      if (!(Math.abs(deltaX) > this.swipe_Max_Distance) && !(Math.abs(deltaY) > this.swipe_Max_Distance) && Math.abs(velocityY) > this.swipe_Min_Velocity && Math.abs(deltaY) > this.swipe_Min_Distance) {
         // A start y larger than the end y means the finger moved up the screen, which is reported
         // as SWIPE_UP.
         if (e1.getY() > e2.getY()) {
            this.listener.onSwipe(SWIPE_UP);
         } else {
            this.listener.onSwipe(SWIPE_DOWN);
         }

         return true;
      } else {
         return false;
      }
   }

   public boolean onSingleTapUp(MotionEvent e) {
      this.tapIndicator = true;
      // Returns false so the tap is not reported as consumed, which leaves onTouchEvent to act on
      // tapIndicator instead of cancelling.
      return false;
   }

   public boolean onDoubleTap(MotionEvent e) {
      this.listener.onDoubleTap();
      return true;
   }

   public boolean onDoubleTapEvent(MotionEvent e) {
      // Claiming the events of a double-tap sequence makes the detector return true for them, so
      // dynamic mode cancels them.
      return true;
   }

   public boolean onSingleTapConfirmed(MotionEvent e) {
      // Only dynamic mode replays the tap. The event is marked with ACTION_FAKE and dispatched
      // through the activity, and if it reaches onTouchEvent again the fake branch turns it into
      // ACTION_UP.
      if (this.mode == MODE_DYNAMIC) {
         e.setAction(ACTION_FAKE);
         this.context.dispatchTouchEvent(e);
      }

      return false;
   }

   public interface SimpleGestureListener {
      void onSwipe(int direction);

      void onDoubleTap();
   }
}
