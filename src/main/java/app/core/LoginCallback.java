/*
 * An auth callback for the order flow. On failure it shows an error dialog, unless the activity is
 * finishing. On success or cancel it clears the pending externalRef on the presenter's orderState
 * and reloads the issue. Success also reports the login token when a current service exists.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.l_2;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.auth.AuthMethod;

public final class LoginCallback implements AuthMethod.CancelableAuthCallback {
   public final OrderHelper presenter;
   public final String token;

   public LoginCallback(OrderHelper presenter, String token) {
      this.presenter = presenter;
      this.token = token;
   }

   @Override
   public final void onFailure(String message) {
      if(!this.presenter.activity.isFinishing()) {
         ClockTicker dialogs = this.presenter.scheduler;
         Context context = this.presenter.activity;
         String title = context.getString(R.string.error_dialog_title);
         // A null or empty failure message is replaced by the generic authorization-error text, so
         // the dialog never has a blank body.
         if(TextUtils.isEmpty(message)) {
            message = this.presenter.activity.getString(R.string.error_user_authorization);
         }

         dialogs.createMessageDialog(context, title, message).show();
      }

   }

   @Override
   public final void onResult(String result, boolean flag) {
      Service service = app.session.ServiceProvider.getCurrentService();
      // Without a current service the login is not tracked, but the state is still reset and the
      // issue reloaded.
      if(service != null) {
         this.presenter.featureFlags.trackLogin(this.token, service);
      }

      // The result string and flag are not read; success ends the same way as cancel.
      this.presenter.orderState.externalRef = null;
      this.presenter.loadIssue();
   }

   @Override
   public final void onCanceled() {
      this.presenter.orderState.externalRef = null;
      this.presenter.loadIssue();
   }
}
