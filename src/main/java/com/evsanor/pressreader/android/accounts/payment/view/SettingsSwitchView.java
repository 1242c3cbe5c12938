package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row with a name and an on/off switch; the row's click listener decides what a tap
 * does, the switch only shows the state.
 */
public class SettingsSwitchView extends LinearLayout {
    private final TextView name;
    private final SwitchCompat switchView;

    public SettingsSwitchView(Context context) {
        this(context, null);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        name = new TextView(context);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        switchView.setClickable(false);
        addView(switchView);
    }

    public TextView getName() {
        return name;
    }

    public SwitchCompat getSwitch() {
        return switchView;
    }
}
