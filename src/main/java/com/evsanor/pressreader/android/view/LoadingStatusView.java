package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;

/**
 * The status shown in place of a list's content: a progress indicator while it loads, or a message
 * (nothing found, an error) with an optional retry button below it.
 */
public class LoadingStatusView extends LinearLayout {
    public static final int STATE_EMPTY = 1;

    private final ProgressBar progress;
    private final TextView message;
    private final Button button;

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // In the screens' own colours, also where a dark-themed page sits on their light background.
        message.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey_light_8));
        addView(message);
        button = new Button(context);
        button.setText(R.string.loading_status_retry);
        button.setVisibility(View.GONE);
        addView(button);
    }

    /** The retry button; its click listener is set by the screen. */
    public Button getButton() {
        return button;
    }

    /** Shows that there is nothing to list: the given text, or a general one when it is null. */
    public void showEmpty(String text) {
        showMessage(text != null ? text : getContext().getString(R.string.loading_status_empty), false);
    }

    /** Shows the progress indicator with the text (none when null) below it. */
    public void showLoading(String text) {
        progress.setVisibility(View.VISIBLE);
        message.setText(text);
        button.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    /** Shows the text, with the retry button when showButton is true. */
    public void showMessage(String text, boolean showButton) {
        progress.setVisibility(View.GONE);
        message.setText(text);
        button.setVisibility(showButton ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }
}
