package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row naming an action (sign in, sign out, manage the subscription); a layout names it
 * with android:text. The listener set on it, or on the block that holds it, takes its taps.
 */
public class SettingsActionView extends LinearLayout {
    private final TextView name;

    public SettingsActionView(Context context) {
        this(context, null);
    }

    public SettingsActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        name = new TextView(context);
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        name.setText(values.getText(0));
        values.recycle();
        addView(name);
    }

    public TextView getName() {
        return name;
    }

    /** What the user taps to run the action: the whole row. */
    public View getButton() {
        return this;
    }
}
