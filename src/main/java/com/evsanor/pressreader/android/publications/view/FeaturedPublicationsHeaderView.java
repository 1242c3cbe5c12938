/*
 * Stacks a title text over a subtitle text inside the frame and passes taps anywhere on the view
 * to an optional listener.
 */
package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The header of the hub's featured publications: its title over its subtitle; a tap on it tells the listener. */
public class FeaturedPublicationsHeaderView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public interface Listener {
        void onHeaderClick();
    }

    /**
     * Public and possibly null; it is read at tap time, so it can be set or replaced after
     * construction.
     */
    public Listener listener;
    private final TextView titleView;
    private final TextView subtitleView;

    public FeaturedPublicationsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(texts);
        // The texts are not clickable by default, so taps on either of them reach this handler on
        // the frame.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeaderClick();
            }
        });
    }

    /**
     * Both lines are set together, so a caller updating only the title must pass the subtitle
     * again.
     */
    public void setTitle(CharSequence title, CharSequence subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }
}
