package app.dispatch;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.p_2;
import app.di.AppComponent3;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.ApiRequest;

/**
 * Confirms the current account: requests "v1/accounts/current", then runs TaskRunnable, all behind
 * a progress dialog.
 */
public final class AccountCheckListener implements DialogInterface.OnClickListener {
   public final AccountsFragment fragment;
   public final p_2 activity;
   public final Service service;

   public AccountCheckListener(AccountsFragment fragment, p_2 activity, Service service) {
      this.fragment = fragment;
      this.activity = activity;
      this.service = service;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      AccountsFragment owner = this.fragment;
      p_2 host = this.activity;
      Service current = this.service;
      AccountsFragment.AccountsFragmentCompanion companion = AccountsFragment.companion;
      xo.i_2.f(owner, "this$0");
      // The same finishing guard applies: a finishing owner gets no dismiss, dialog or request.
      if (!owner.isFinishing()) {
         dialogInterface.dismiss();
         ProgressDialog dialog = ProgressDialog.show(host, "", AppComponent3.get().context.getText(R.string.dlg_processing));
         kn.u_2 request = new ApiRequest(current, "v1/accounts/current").execute();
         sn.k_2 fromRequest = new sn.k_2<>(request);
         // The request and TaskRunnable form one completable, observed by ConfirmRunnable, which
         // receives the progress dialog.
         kn.b_2 completable = (new sn.a_2(fromRequest, new sn.g_2(new TaskRunnable(current, 0)))).x(go.a_2.c).q(ln.a_2.a());
         rn.f_2 observer = new rn.f_2(new ConfirmRunnable(owner, dialog, 0));
         completable.a(observer);
         // The observer is kept in the owner's disposables.
         owner.disposables.b(observer);
      }

   }
}
