package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose listener may take touches away from its children (for example to close an
 * open suggestions list when the content under it is touched).
 */
public class FrameLayoutInterceptingTouches extends FrameLayout {
    /** Decides for each touch whether the layout takes it from its children. */
    public interface InterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
    }

    private InterceptTouchListener interceptTouchListener;

    public FrameLayoutInterceptingTouches(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouchListener != null && interceptTouchListener.onInterceptTouch(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
