package com.evsanor.pressreader.android.settings.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A row of the settings screen: its title (android:text), a description below it (hidden while
 * empty) and, when android:checkable is set, a switch at the end.
 */
public class SettingsItemView extends LinearLayout {
    /** Gets the switch's new state. */
    public interface CheckBoxChangedListener {
        void onChanged(boolean checked);
    }

    private final TextView title;
    private final TextView description;
    private final SwitchCompat checkBox;
    private CheckBoxChangedListener checkBoxChangedListener;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.checkable});
        CharSequence text = values.getText(0);
        boolean checkable = values.getBoolean(1, false);
        values.recycle();

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setText(text);
        texts.addView(title);
        description = new TextView(context);
        description.setVisibility(GONE);
        texts.addView(description);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        checkBox = new SwitchCompat(context);
        checkBox.setVisibility(checkable ? VISIBLE : GONE);
        addView(checkBox);
        if (checkable) {
            setOnClickListener(v -> checkBox.toggle());
        }
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
        description.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** A disabled row is greyed out and takes no taps. */
    public void setSettingEnabled(boolean enabled) {
        setEnabled(enabled);
        title.setEnabled(enabled);
        description.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    /** Sets the switch without telling the listener. */
    public void setChecked(boolean checked) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        if (checkBoxChangedListener != null) {
            setCheckBoxChangedListener(checkBoxChangedListener);
        }
    }

    public void setCheckBoxChangedListener(CheckBoxChangedListener listener) {
        checkBoxChangedListener = listener;
        checkBox.setOnCheckedChangeListener((button, checked) -> listener.onChanged(checked));
    }

    /** setChecked under the name the hot spot settings use: the listener is not told. */
    public void setCheckedSilently(boolean checked) {
        setChecked(checked);
    }
}
