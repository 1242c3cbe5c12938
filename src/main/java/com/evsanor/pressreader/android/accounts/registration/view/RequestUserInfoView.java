package com.evsanor.pressreader.android.accounts.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Asks for the details an account still lacks; its Continue button goes to the listener. Its two
 * consent boxes are ticked together (app.account.CheckedUserInfoListener).
 */
public class RequestUserInfoView extends FrameLayout {
    public static final int CLASS_INIT = 0;

    public Listener listener;
    public final CheckBox primaryCheckBox;
    public final CheckBox secondaryCheckBox;

    public RequestUserInfoView(Context context) {
        this(context, null);
    }

    public RequestUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.VERTICAL);
        primaryCheckBox = new CheckBox(context);
        secondaryCheckBox = new CheckBox(context);
        boxes.addView(primaryCheckBox);
        boxes.addView(secondaryCheckBox);
        addView(boxes);
    }

    public interface Listener {
        void onContinue();
    }
}
