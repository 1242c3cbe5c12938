/*
 * A GestureDetector reads every touch. A double tap goes first to the listener and, unless the
 * listener consumes it, toggles the view's scale between 1 and 2 around the tapped point. A
 * confirmed single tap goes only to the listener. Scaling uses the view's own scale properties, so
 * the whole view grows, not just its drawable.
 */
package com.evsanor.pressreader.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that zooms to twice its size and back on a double tap and reports taps to a listener. */
public class TouchImageView extends AppCompatImageView {
    private static final float ZOOM = 2f;

    private final GestureDetector gestures;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the view keep receiving the rest of the
                // gesture, which is needed to detect taps.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                // Any scale above 1 counts as zoomed: at 2 a double tap goes back to 1, and at 1
                // it zooms to 2.
                float scale = getScaleX() > 1f ? 1f : ZOOM;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }
        });
    }

    /** Receives the taps before the view's own double-tap zoom. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume still get ImageView's usual handling.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
