/*
 * Handles a dialog button press by running one of three actions chosen by the kind code, on a
 * target plus two extra objects. Kind 0 saves a Wi-Fi-only download choice and continues an
 * optional runnable. Kind 1 reports an order failure once, guarded by a shared holder. Any other
 * kind starts an account request with a progress dialog whose subscription is tracked by the
 * fragment.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.media.c_2;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.di.AppComponent3;
import app.dispatch.DismissRunnable;
import app.dispatch.ServiceRunnable;
import app.fragments.MoreFragment;
import app.issue.IssueEvents;
import app.issue.LibraryItem;
import config.DataSource;
import io.reactivex.disposables.CompositeDisposable;
import bus.RxBus;
import logging.Logger2;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import app.core.Holder;
import app.core.OrderHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public DialogClickAction(Object target, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 have their own branches, and any other value runs the account-request
        // branch.
        switch (kind) {
            case 0:
                CheckBox checkBox = (CheckBox) target;
                LibraryItem item = (LibraryItem) extra;
                Runnable runnable = (Runnable) payload;

                boolean isChecked = checkBox.isChecked();
                boolean changed = false;
                // The change is detected before the preference is written, by comparing the
                // checkbox with the stored Wi-Fi-only setting.
                if (isChecked != AppComponent3.getInstance().getSettings().isWifiOnly()) {

                    changed = true;
                }
                DataSource dataSource = AppComponent3.getInstance().getSettings();
                boolean isChecked2 = checkBox.isChecked();

                // The checkbox state is written under "data_access_wifi" whether or not it
                // changed.
                c_2.g(dataSource.preferences, "data_access_wifi", isChecked2);

                // The item is marked as confirmed for download before the optional follow-up runs.
                item.downloadConfirmed = true;

                // The data-access event is posted only when the setting actually changed.
                if (changed) {
                    RxBus.instance.post(new IssueEvents.DataAccessChanged());
                }
                // The runnable may be null. Anything it throws is logged and sent to the error
                // reporter, so the click handler does not crash.
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        Logger2.error(th);
                        AppComponent3.getInstance().errorReporter.report(th);
                    }
                }
                break;
            case 1:
                OrderHelper orderHelper = (OrderHelper) target;
                Holder holder = (Holder) extra;
                GetIssuesResponse getIssuesResponse = (GetIssuesResponse) payload;
                Objects.requireNonNull(orderHelper);
                // The holder is shared with other handlers and must hold a Boolean, because
                // unboxing a null value throws. Setting it to TRUE first makes later clicks skip
                // the failure handling.
                if (!((Boolean) holder.value).booleanValue()) {
                    holder.value = Boolean.TRUE;
                    dialog.dismiss();
                    // The helper is told false before the failure callbacks receive the response.
                    // The failure callbacks are optional.
                    orderHelper.notifyCallback(false);
                    OrderHelper.OrderCallbacks callbacks = orderHelper.orderCallbacks;
                    if (callbacks != null) {
                        callbacks.onFailure(getIssuesResponse);
                    }
                }
                break;
            default:
                MoreFragment moreFragment = (MoreFragment) target;
                FragmentActivity activity = (FragmentActivity) extra;
                Service service = (Service) payload;
                int flag = MoreFragment.DEFAULT_FLAG;
                // When the fragment is finishing, the click does nothing and the dialog stays
                // open.
                if (!moreFragment.isFinishing()) {
                    dialog.dismiss();
                    ProgressDialog show = ProgressDialog.show(activity, "", AppComponent3.getInstance().context.getText(R.string.dlg_processing));
                    CompositeDisposable disposables = moreFragment.disposables;
                    Single source = new RequestBuilder(service, "v1/accounts/current").get();
                    CompletableFromSingle fromSingle = new CompletableFromSingle<>(source);
                    ServiceRunnable serviceRunnable = new ServiceRunnable(service, 1);
                    CompletableFromAction fromFunction = new CompletableFromAction(serviceRunnable);
                    // The GET on "v1/accounts/current" must succeed before ServiceRunnable kind 1
                    // runs. The work is subscribed on the io scheduler and observed on the main
                    // thread, so both handlers touch the UI safely.
                    Completable stream = new CompletableAndThenCompletable(fromSingle, fromFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    DismissRunnable dismissRunnable = new DismissRunnable(moreFragment, show, 1);
                    // On error the failure is logged and the progress dialog is dismissed. On
                    // success DismissRunnable kind 1 handles the fragment and the dialog.
                    CallbackCompletableObserver observer = new CallbackCompletableObserver(th -> {
                        Logger2.error(th);
                        show.dismiss();
                    }, dismissRunnable);
                    stream.subscribe(observer);
                    // The observer is added to the fragment's disposables, so disposing them stops
                    // the request and its callbacks.
                    disposables.add(observer);
                }
                break;
        }
    }
}
