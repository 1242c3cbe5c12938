/*
 * Turns raw touches into three abstract callbacks by passing them through a GestureDetector that
 * is created on the first touch, using that view's context. A single tap is reported only after
 * the detector has ruled out a double tap.
 */
package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a view's touches into down, single-tap and double-tap calls. */
public abstract class DoubleTapListener implements View.OnTouchListener {
    private GestureDetector detector;

    public abstract void onDoubleTap();

    public abstract void onDown(MotionEvent e);

    public abstract void onTap();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector is built lazily because it needs a Context. Reusing it keeps the tap state
        // across events.
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    DoubleTapListener.this.onDown(e);
                    // Returning true here is needed, or the detector drops the rest of the gesture
                    // and reports no taps.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onTap();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    DoubleTapListener.this.onDoubleTap();
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
