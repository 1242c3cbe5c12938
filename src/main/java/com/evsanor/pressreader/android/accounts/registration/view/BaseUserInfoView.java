package com.evsanor.pressreader.android.accounts.registration.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the account forms that ask for the user's details (sign-up, personal info): submit()
 * sends what was entered; the listener hears when it is saved or the form is closed.
 */
public abstract class BaseUserInfoView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public Listener listener;
    /** The progress or error dialog the form shows while it is open, or null. */
    public Dialog dialog;

    protected BaseUserInfoView(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void submit();

    public interface Listener {
        void onSaved();

        void close();

        /**
         * The form's submit button was tapped, before submit sends the form. Listeners that
         * don't track the tap leave it as it is.
         */
        default void onSubmit() {
        }
    }
}
