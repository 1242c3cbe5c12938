package com.evsanor.pressreader.android.accounts.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Asks for the details an account still lacks; its Continue button goes to the listener. */
public class RequestUserInfoView extends FrameLayout {
    public Listener listener;

    public RequestUserInfoView(Context context) {
        super(context);
    }

    public RequestUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onContinue();
    }
}
