/*
 * Builds the row in code: a horizontal inner row with the name (read from android:text) and a
 * switch, then a description underneath that stays gone until a caller makes it visible through
 * getDescription.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row with a name, an on/off switch and an optional description below (hidden until
 * it is shown); the row's click listener decides what a tap does.
 */
public class SettingsCheckBoxView extends LinearLayout {
    private final TextView name;
    private final SwitchCompat checkBox;
    private final TextView description;

    public SettingsCheckBoxView(Context context) {
        this(context, null);
    }

    public SettingsCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // Padding is 16 dp at the sides and half that above and below; at density 2.0 that is 32
        // px and 16 px.
        setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        name = new TextView(context);
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        name.setText(values.getText(0));
        values.recycle();
        // Zero width with weight 1 gives the name all the width the switch leaves, which pushes
        // the switch to the right edge.
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkBox = new SwitchCompat(context);
        // Not clickable, so a tap reaches the row's click listener and does not flip the switch;
        // callers set its checked state themselves.
        checkBox.setClickable(false);
        row.addView(checkBox);
        addView(row);
        description = new TextView(context);
        description.setVisibility(View.GONE);
        addView(description);
    }

    public SwitchCompat getCheckBox() {
        return checkBox;
    }

    public TextView getDescription() {
        return description;
    }
}
