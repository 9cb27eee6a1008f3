/*
 * The listener interface that FolioViewGestureListener forwards gestures to. It also holds a small
 * immutable integer vector and a base class. Every method of the base class reports the gesture as
 * not handled, and its allowScroll returns null, so subclasses override only what they need.
 */
package pl.pb.puls.folioview.gesture;

import android.view.MotionEvent;

/**
 * A gesture target's listener. allowScroll answers how much of a scroll the target lets through
 * to the content under it; null lets none.
 */
public interface OnGestureListener {

    /**
     * Carries scroll distances in whole pixels.
     */
    class Vector2D {
        public final int x;
        public final int y;

        public Vector2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    boolean onDown(MotionEvent e);

    boolean onSingleTapConfirmed(MotionEvent e);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * The returned vector replaces the scroll distances that are passed on to the content under
     * the target.
     */
    Vector2D allowScroll(Vector2D direction);

    class SimpleOnGestureListener implements OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public Vector2D allowScroll(Vector2D direction) {
            // Null lets no part of any scroll through.
            return null;
        }
    }
}
