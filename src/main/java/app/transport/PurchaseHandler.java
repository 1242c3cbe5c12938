/*
 * PurchaseHandler stores three untyped objects and reads them back in one of three callbacks, each
 * of which casts the fields to its own types. onConsumeResponse treats them as a Purchase, a
 * BillingService and a completion callback, and apply treats them as an EventDatabase and two SQL
 * strings. onMenuItemClick uses a fragment, a display-name string and an AuthMethod. An instance
 * therefore has to be built with objects that match the callback it is registered for, or the
 * casts throw ClassCastException.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import com.android.billingclient.api.Purchase;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.dispatch.AccountDetailsFragment;
import app.auth.AuthMethod;
import app.billing.BillingService;
import app.callbacks2.DeferredAction;
import app.callbacks2.DispatchingConsumer;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import com.android.billingclient.api.BillingResult;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

public final class PurchaseHandler implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, EventDatabase.Function, com.android.billingclient.api.ConsumeResponseListener {
    public final Object first;
    public final Object third;
    public final Object second;

    public PurchaseHandler(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        Purchase purchase = (Purchase) this.first;
        BillingService billingService = (BillingService) this.second;
        Function0 function0 = (Function0) this.third;
        // Response code 0 is the Play Billing OK code; any other code logs the error and calls
        // consume again with the same purchase and callback, so function0 is invoked from this
        // path only after a success.
        if (billingResult.getResponseCode() == 0) {
            Logger2.LogTag logTag = Logger2.logTag;
            logTag.setTag("Payment");
            logTag.print("item consumed: " + purchase);
            // consumedState is reset to false before the callback runs, so the callback already
            // sees the cleared state.
            billingService.consumedState.setValue(Boolean.FALSE);
            function0.invoke();
            return;
        }
        Logger2.LogTag logTag2 = Logger2.logTag;
        logTag2.print(androidx.activity.k_2.f(logTag2, "Payment", "error: ").append(billingResult.getResponseCode())
                .append(" consuming item: ").append(purchase).append(", trying again").toString());
        billingService.consume(purchase, function0);
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The first statement runs before the query, and the rows it returns are streamed into a
        // BookThumbnailRequest of kind 1.
        sQLiteDatabase.compileStatement(str).execute();
        EventDatabase.forEachRow(sQLiteDatabase.rawQuery(str2, null), new BookThumbnailRequest(eventDatabase, 1));
        // The delete runs last, so the statement and the query still see events with 16 or more
        // attempts before they are removed.
        sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.first;
        AuthMethod authMethod = (AuthMethod) this.third;
        String str = (String) this.second;
        int defaultValue = AccountDetailsFragment.DEFAULT_VALUE;
        int itemId = menuItem.getItemId();
        // Item 1 unlinks the external auth method, item 2 loads the display name, and any other id
        // returns false so the click is not consumed.
        if (itemId != 1) {
            if (itemId != 2) {
                return false;
            }
            accountDetailsFragment.loadDisplayName(str);
        } else {
            CompositeDisposable compositeDisposable = accountDetailsFragment.disposables;
            String id = authMethod.getId();
            // Builds a delete request on the current service for the path that ends with the auth
            // method's id.
            Single request = new RequestBuilder(app.session.ServiceProvider.getCurrentService(),
                    android.support.v4.media.b_2.b("profile/ExternalSystems/", id)).delete();
            // The request runs on the io scheduler, and its result is delivered on the main
            // thread.
            Completable single = new CompletableFromSingle<>(request).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DeferredAction deferredAction = new DeferredAction(accountDetailsFragment, 1);
            DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(accountDetailsFragment, 3);
            // The consumer receives errors and the deferred action runs on completion, each bound
            // to the fragment.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(dispatchingConsumer, deferredAction);
            single.subscribe(observer);
            // The observer is added to the fragment's disposables, so disposing that composite
            // cancels a request that is still pending.
            compositeDisposable.add(observer);
        }
        return true;
    }

    /**
     * Stores the string in second and the AuthMethod in third, which matches the casts in
     * onMenuItemClick.
     */
    public PurchaseHandler(AccountDetailsFragment fragment, AuthMethod authMethod, String str) {
        this.first = fragment;
        this.third = authMethod;
        this.second = str;
    }
}
