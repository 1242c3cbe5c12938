/*
 * Handles a confirm click on an accounts dialog by deleting the current account on the server and
 * then running a follow-up action for the same service. Nothing happens if the owning fragment is
 * finishing. Otherwise the dialog is dismissed and a processing dialog is shown. The DELETE
 * request to "v1/accounts/current" and the TaskRunnable action run on the IO scheduler, and the
 * outcome is delivered on the main thread. Success runs ConfirmRunnable with the fragment and the
 * progress dialog, while an error only dismisses the progress dialog.
 */
package app.dispatch;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import app.di.AppComponent3;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

public final class AccountCheckListener implements DialogInterface.OnClickListener {
   public final AccountsFragment fragment;
   public final FragmentActivity activity;
   public final Service service;

   public AccountCheckListener(AccountsFragment fragment, FragmentActivity activity, Service service) {
      this.fragment = fragment;
      this.activity = activity;
      this.service = service;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      AccountsFragment owner = this.fragment;
      FragmentActivity host = this.activity;
      Service current = this.service;
      AccountsFragment.AccountsFragmentCompanion companion = AccountsFragment.companion;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      // Skipping a finishing fragment avoids dismissing and showing dialogs on a host that is
      // going away.
      if (!owner.isFinishing()) {
         dialogInterface.dismiss();
         ProgressDialog dialog = ProgressDialog.show(host, "", AppComponent3.getInstance().context.getText(R.string.dlg_processing));
         io.reactivex.Single request = new RequestBuilder(current, "v1/accounts/current").delete();
         io.reactivex.internal.operators.completable.CompletableFromSingle fromRequest = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(request);
         // andThen makes the TaskRunnable action wait for the DELETE to succeed, so a failed
         // request skips it and goes straight to the error callback.
         io.reactivex.Completable completable = (new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(fromRequest, new io.reactivex.internal.operators.completable.CompletableFromAction(new TaskRunnable(current, 0)))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
         // The first argument is the error consumer and the second is the completion action.
         io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(throwable -> dialog.dismiss(), new ConfirmRunnable(owner, dialog, 0));
         completable.subscribe(observer);
         // Adding the observer to the fragment's CompositeDisposable means clearing that container
         // also disposes this request.
         owner.disposables.add(observer);
      }

   }
}
