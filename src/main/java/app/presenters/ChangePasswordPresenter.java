/*
 * Sends a password change for the current account as a PUT and reports the outcome to the form.
 * changePassword builds the JSON body, disables the confirm button and starts the request, kept in
 * disposables. The reply is observed on the main thread, where the button is enabled again and
 * either the view's listener is told the change was saved or the error message goes onto the
 * current-password field.
 */
package app.presenters;

import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.view.model.UserInfo;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Changes the signed-in account's password (and sets its email when it had none) on the service,
 * then tells the form's listener it is saved; a failure is shown on the current-password field.
 */
public final class ChangePasswordPresenter {
    public final ChangePasswordView view;
    public final Service service;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ChangePasswordPresenter(ChangePasswordView view, Service service, UserInfo userInfo) {
        this.view = view;
        this.service = service;
    }

    public void changePassword(String currentPassword, String newPassword, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("currentPassword", currentPassword);
        body.addProperty("newPassword", newPassword);
        // email goes into the body only when the view says one is required and a non-empty value
        // was given; otherwise only the two passwords are sent.
        if (view.emailRequired && email != null && !email.isEmpty()) {
            body.addProperty("email", email);
        }
        RequestBuilder request = new RequestBuilder(service, "v1/accounts/current/password");
        request.setJsonBody(body);
        // The button stays disabled while the request is in flight, which keeps a second change
        // from being sent; both outcomes enable it again.
        view.confirmButton.setEnabled(false);
        // Both callbacks touch views, so results are moved to the main thread before they run.
        disposables.add(request.put().observeOn(AndroidSchedulers.mainThread()).subscribe(reply -> {
            view.confirmButton.setEnabled(true);
            view.listener.onSaved();
        }, error -> {
            view.confirmButton.setEnabled(true);
            // The current-password field may be absent; then a failure only re-enables the button.
            if (view.currentPasswordInput != null) {
                view.currentPasswordInput.setError(error.getMessage());
            }
        }));
    }
}
