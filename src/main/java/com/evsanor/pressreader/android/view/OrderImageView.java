package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The publication's image on the order screen; tells the listener each time it has been measured, so the logo can be placed. */
public class OrderImageView extends ImageView {
    public Listener listener;

    public OrderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (listener != null) {
            listener.onMeasured(this);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The given views (the title and the hot-zone logo placed over the image) are shown once the
     * image has been laid out with a size for the first time.
     */
    public void setOnFirstLoadListener(final android.view.View... views) {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left > 0 && bottom - top > 0) {
                    removeOnLayoutChangeListener(this);
                    for (android.view.View view : views) {
                        if (view != null) {
                            view.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        });
    }

    public interface Listener {
        void onMeasured(OrderImageView view);
    }
}
