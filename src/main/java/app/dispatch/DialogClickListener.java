/*
 * Handles a dialog button click in one of four ways picked by kind, with owner and extra cast to
 * what that branch needs. Kind 0 starts a subscribe request for a product, kind 1 restarts an
 * order at most once, and kind 2 gathers logs in the background. Any other kind applies a chosen
 * storage location, and asks first whether to move files when downloads exist. Background work
 * runs on the io scheduler and reports on the main thread, and its observer goes into a
 * CompositeDisposable so it can be disposed with its owner.
 */
package app.dispatch;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evsanor.laopinion.android.R;

import java.io.File;

import adapters.StorageItemAdapter;
import app.api.ResponseSuccessMapper;
import api.SubscribeAction;
import settings.SettingsFragment;
import app.ui.dispatch.CallbackDispatcher;
import binding.SubscriptionBinder;
import callbacks.ContextCallback;
import confirm.MoveConfirmListener;
import dialogs.DialogActionListener;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.schedulers.Schedulers;
import logs.LogSource;
import app.core.Holder;
import app.core.OrderHelper;
import storage.StorageEntry;
import products.Product;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object owner;

    public final Object extra;

    public DialogClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.owner;
                Product product = (Product) this.extra;
                dialogInterface.dismiss();
                CompositeDisposable compositeDisposable = accountDetailsFragment.disposables;
                // SubscribeAction runs on an io thread, and its completion or error is delivered
                // on the Android main thread.
                Completable request = new CompletableFromAction(new SubscribeAction(product.id, accountDetailsFragment.service)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Completable bound = (Completable) new SubscriptionBinder<>(accountDetailsFragment.getContext()).bind(request);
                ScreenNavigator onComplete = new ScreenNavigator(accountDetailsFragment, product, 0);
                AccountErrorConsumer onError = new AccountErrorConsumer(accountDetailsFragment, 2);
                // CallbackCompletableObserver takes the error consumer first and the completion
                // action second: on success ScreenNavigator runs with the product, on failure
                // AccountErrorConsumer.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                bound.subscribe(observer);
                // Adding the observer to the fragment's disposables lets clearing them cancel a
                // request still in flight.
                compositeDisposable.add(observer);
                return;
            case 1:
                OrderHelper orderHelper = (OrderHelper) this.owner;
                Holder autoReset = (Holder) this.extra;
                // The Holder works as a one-shot guard: the first click flips it to true and any
                // later click does nothing.
                if (!((Boolean) autoReset.value).booleanValue()) {
                    autoReset.value = true;
                    // The flag is already set when the activity turns out to be finishing, so that
                    // click also uses up the single restart.
                    if (!orderHelper.activity.isFinishing()) {
                        dialogInterface.dismiss();
                        orderHelper.orderInProgress = false;
                        orderHelper.startOrder();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Context context = (Context) this.owner;
                CompositeDisposable disposables = (CompositeDisposable) this.extra;
                // Duration 1 is Toast.LENGTH_LONG; the toast appears before the log work starts.
                Toast.makeText(context, context.getResources().getString(R.string.gathering_logs), 1).show();
                // LogSource is wrapped in a Single and flat-mapped through ResponseSuccessMapper
                // on an io thread; the result is observed on the main thread.
                Single logs = new SingleFlatMap(new SingleJust<>(LogSource.INSTANCE).subscribeOn(Schedulers.io()), ResponseSuccessMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // ConsumerSingleObserver takes the success consumer first, so CallbackDispatcher
                // gets the result and ContextCallback gets any error.
                ConsumerSingleObserver logObserver = new ConsumerSingleObserver(new CallbackDispatcher(context, 6), new ContextCallback(context, 10));
                logs.subscribe(logObserver);
                // With a null CompositeDisposable the log request is still started, but nothing
                // tracks it for disposal.
                if (disposables != null) {
                    disposables.add(logObserver);
                }
                dialogInterface.dismiss();
                return;
            default:
                StorageItemAdapter adapter = (StorageItemAdapter) this.owner;
                SettingsFragment settingsFragment = (SettingsFragment) this.extra;
                dialogInterface.dismiss();
                // The clicked position which indexes the adapter; an item whose payload is not a
                // StorageEntry is ignored after the dialog closes.
                Object payload = adapter.getItem(which).payload;
                if (payload instanceof StorageEntry) {
                    StorageEntry storageEntry = (StorageEntry) payload;
                    File file;
                    // The default entry is stored as a null path, any other entry as its own
                    // directory.
                    if (storageEntry.isDefault) {
                        file = null;
                    } else {
                        file = storageEntry.path;
                    }
                    // With no downloads there is nothing to move, so the new path is saved and the
                    // summary text refreshed at once.
                    if (settingsFragment.getViewModel().downloads.isEmpty()) {
                        settingsFragment.getViewModel().setStoragePath(file);
                        settingsFragment.updateStoragePathDescription();
                        return;
                    }
                    FragmentActivity activity = settingsFragment.getActivity();
                    // A fragment detached from its activity gets no confirmation, and the path
                    // stays unchanged.
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert);
                        builder.setTitle(R.string.data_storage_path);
                        String message = settingsFragment.getString(R.string.do_you_want_move_files) + "\n" + storageEntry.label;
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.btn_yes, new MoveConfirmListener(settingsFragment, file, 1));
                        builder.setNegativeButton(R.string.btn_no, new DialogActionListener(settingsFragment, file, 4));
                        builder.create().show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
