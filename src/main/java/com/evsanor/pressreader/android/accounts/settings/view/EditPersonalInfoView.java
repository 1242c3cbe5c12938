/*
 * Builds a vertical form with three name fields filled from the given UserInfo, plus cancel and
 * save buttons. Save calls submit, which sends the trimmed names as a JSON PUT to the chosen
 * service and then runs a service sync before returning to the main thread. On success it reads
 * the profile again and tells the listener; on failure it shows the error on the first-name field.
 * A service must be set, usually through setService, or submit returns without sending. Pending
 * requests are held until the view leaves the window.
 */
package com.evsanor.pressreader.android.accounts.settings.view;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.view.model.UserInfo;
import com.google.gson.JsonObject;

import app.api.ServiceSync;
import app.di.AppComponent3;
import app.repository.UserProfileRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The personal-details form: first name, last name and nickname, filled from the user's info.
 * Save stores them on the account (PUT v1/accounts/current) and tells the listener; cancel closes.
 */
public class EditPersonalInfoView extends BaseUserInfoView {
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText nicknameInput;
    public final Button saveButton;
    public Service service;
    public UserProfileRepository userProfileRepository;
    /**
     * Holds every request the form starts, so that detaching the view can drop them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EditPersonalInfoView(Context context, UserInfo userInfo) {
        super(context);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        // A null UserInfo leaves all three fields empty.
        firstNameInput = field(context, form, R.string.first_name, userInfo != null ? userInfo.firstName : null);
        lastNameInput = field(context, form, R.string.last_name, userInfo != null ? userInfo.lastName : null);
        nicknameInput = field(context, form, R.string.nickname, userInfo != null ? userInfo.nickname : null);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.btn_cancel);
        cancelButton.setOnClickListener(v -> {
            // Cancel only asks the listener to close; nothing is sent.
            if (listener != null) {
                listener.close();
            }
        });
        saveButton = new Button(context);
        saveButton.setText(R.string.btn_save);
        saveButton.setOnClickListener(v -> submit());
        buttons.addView(cancelButton);
        buttons.addView(saveButton);
        form.addView(buttons);
        addView(form);
    }

    /**
     * Creates a person-name text field with the given hint and starting text and appends it to the
     * form, so fields appear in call order.
     */
    private static EditText field(Context context, LinearLayout form, int hint, String value) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        input.setText(value);
        form.addView(input);
        return input;
    }

    /** The account's service, by its id (-1: the current service). */
    public void setService(long serviceId) {
        // A negative id skips the lookup, and an id the manager can't find also falls back. For
        // example, setService(-1) and setService with an unknown id both give the current service.
        Service found = serviceId >= 0 ? AppComponent3.getInstance().getServiceManager().findById(serviceId) : null;
        this.service = found != null ? found : AppComponent3.getInstance().getServiceManager().getCurrentService();
    }

    /** Where the account's profile is read from; it is read again, past its cache, after a save. */
    public void initialize(UserProfileRepository userProfileRepository) {
        this.userProfileRepository = userProfileRepository;
    }

    @Override
    public void submit() {
        // With no service there is nowhere to send the form, so the call is ignored.
        if (service == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("firstName", firstNameInput.getText().toString().trim());
        body.addProperty("lastName", lastNameInput.getText().toString().trim());
        body.addProperty("nickname", nicknameInput.getText().toString().trim());
        RequestBuilder request = new RequestBuilder(service, "v1/accounts/current");
        request.setJsonBody(body);
        // Disabled while the request runs so that a second tap can't send it twice; both the
        // success and the error paths enable it again.
        saveButton.setEnabled(false);
        // The profile is read again (ServiceSync) before the listener hears of it, so the new names are the service's.
        disposables.add(request.put().flatMap(reply -> ServiceSync.sync(service).request).observeOn(AndroidSchedulers.mainThread()).subscribe(reply -> {
            saveButton.setEnabled(true);
            if (userProfileRepository != null) {
                // The stored profile is read again past the cache, so the new names replace the old.
                disposables.add(userProfileRepository.getProfile(service, true, false).subscribe(profile -> { }, error -> { }));
            }
            if (listener != null) {
                listener.onSaved();
            }
        }, error -> {
            saveButton.setEnabled(true);
            // Only the first-name field shows the message, whichever field the error is about.
            firstNameInput.setError(error.getMessage());
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear disposes pending requests so that their callbacks no longer touch a detached view,
        // and it leaves the container usable if the view is attached again.
        disposables.clear();
        super.onDetachedFromWindow();
    }
}
