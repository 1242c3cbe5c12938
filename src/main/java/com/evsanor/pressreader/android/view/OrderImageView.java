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

    public interface Listener {
        void onMeasured(OrderImageView view);
    }
}
