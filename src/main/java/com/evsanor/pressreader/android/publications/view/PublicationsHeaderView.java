package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The header of a hub section: its title, and a tap on it tells the listener (to show the whole section). */
public class PublicationsHeaderView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public interface Listener {
        void onHeaderClick();
    }

    public Listener listener;
    private final TextView titleView;
    /** The arrow, shown only while a tap opens the section's list (a listener is set). */
    private final TextView more;

    public PublicationsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        more = new TextView(context);
        more.setText("\u203a");
        more.setVisibility(GONE);
        addView(more);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeaderClick();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        more.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
