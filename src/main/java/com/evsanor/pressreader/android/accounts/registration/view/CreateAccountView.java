package com.evsanor.pressreader.android.accounts.registration.view;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;

import app.callbacks2.MultiViewClickListener;

/**
 * The sign-up form: the new account's e-mail address and password, and the country the
 * subscription reports; its Sign up button hands them to the submit listener, which creates the
 * account. A refused sign-up's reason shows under the fields. The form covers the screens under it.
 */
public class CreateAccountView extends BaseUserInfoView {
    public final EditText emailInput;
    public final EditText passwordInput;
    public final Button submitButton;
    private final TextView countryView;
    public final TextView errorView;
    private String country;
    public SubmitListener submitListener;

    /** Creates the account from what the form holds. */
    public interface SubmitListener {
        void onSubmit(String email, String password, String country);
    }

    public CreateAccountView(Context context) {
        super(context);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        emailInput = new EditText(context);
        emailInput.setId(R.id.sign_up_email);
        emailInput.setHint(R.string.email_address);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailInput);
        passwordInput = new EditText(context);
        passwordInput.setId(R.id.sign_up_password);
        passwordInput.setHint(R.string.authorization_password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(passwordInput);
        countryView = new TextView(context);
        form.addView(countryView);
        errorView = new TextView(context);
        errorView.setTextColor(context.getColor(R.color.red));
        errorView.setVisibility(GONE);
        form.addView(errorView);
        submitButton = new Button(context);
        submitButton.setId(R.id.sign_up_submit);
        submitButton.setText(R.string.sign_up);
        submitButton.setOnClickListener(new MultiViewClickListener(this, 3));
        form.addView(submitButton);
        addView(form);
        setBackgroundResource(R.color.fragment_bg);
        setClickable(true);
    }

    /** The country (ISO code, or null when unknown) the account is created in. */
    public void setCountry(String country) {
        this.country = country;
        countryView.setText(country != null ? new java.util.Locale("", country).getDisplayCountry() : null);
    }

    /** Shows why the account could not be created. */
    public void showError(String reason) {
        errorView.setText(reason);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void submit() {
        if (submitListener != null) {
            submitListener.onSubmit(emailInput.getText().toString().trim(), passwordInput.getText().toString(), country);
        }
    }
}
