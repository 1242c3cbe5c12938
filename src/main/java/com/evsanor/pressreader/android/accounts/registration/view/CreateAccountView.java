package com.evsanor.pressreader.android.accounts.registration.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The sign-up form's country part: shows the country the subscription reports, and hands it to
 * the submit listener, which creates the account.
 */
public class CreateAccountView extends BaseUserInfoView {
    private final TextView countryView;
    private String country;
    public SubmitListener submitListener;

    /** Creates the account from what the form holds. */
    public interface SubmitListener {
        void onSubmit(String country);
    }

    public CreateAccountView(Context context) {
        super(context);
        countryView = new TextView(context);
        addView(countryView);
    }

    /** The country (ISO code, or null when unknown) the account is created in. */
    public void setCountry(String country) {
        this.country = country;
        countryView.setText(country != null ? new java.util.Locale("", country).getDisplayCountry() : null);
    }

    @Override
    public void submit() {
        if (submitListener != null) {
            submitListener.onSubmit(country);
        }
    }
}
