/*
 * Builds the row in code: an inner vertical block holding the name above the value, then a
 * full-width divider. Callers fill and style each part through its getter.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row showing a property: its name above its value, with a divider line below.
 */
public class SettingsPropertyView extends LinearLayout {
    private final LinearLayout propertyView;
    private final TextView name;
    private final TextView value;
    private final View divider;

    public SettingsPropertyView(Context context) {
        this(context, null);
    }

    public SettingsPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The padding goes on the inner block, not on the row, so the divider below runs the full
        // width with no inset.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        propertyView = new LinearLayout(context);
        propertyView.setOrientation(VERTICAL);
        propertyView.setPadding(padding, padding / 2, padding, padding / 2);
        name = new TextView(context);
        value = new TextView(context);
        propertyView.addView(name);
        propertyView.addView(value);
        addView(propertyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        // The divider is one pixel high at any density. It is black at alpha 0x1F, about 12%
        // opacity.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /** The part holding the name and the value, without the divider. */
    public LinearLayout getPropertyView() {
        return propertyView;
    }

    public TextView getName() {
        return name;
    }

    public TextView getValue() {
        return value;
    }

    public View getDivider() {
        return divider;
    }
}
