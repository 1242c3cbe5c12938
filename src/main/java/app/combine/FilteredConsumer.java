/*
 * Consumes resource values from an Rx stream: each one goes to the filter, and when the filter
 * answers true, to the block, after which the stream's own disposable is dropped from the shared
 * composite. The disposable is read from the holder at call time, so the holder's value has to be
 * filled in before the first value arrives.
 */
package app.combine;

import app.core.Holder;
import app.core.Resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredConsumer implements io.reactivex.functions.Consumer {
    public final Function1 filter;
    public final Function1 block;
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Holds the disposable of the subscription this consumer serves; removing it from a
     * CompositeDisposable also disposes it, so no further values are delivered after the first
     * match.
     */
    public final Holder ourSubscription;

    @Override
    public final void accept(Object obj) {
        Function1 callback = this.filter;
        Function1 callback2 = this.block;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        Holder holder = this.ourSubscription;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(callback, "$filter");
        Intrinsics.checkNotNullParameter(callback2, "$block");
        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(holder, "$ourSubscription");
        Intrinsics.checkNotNullExpressionValue(resource, "it");
        if (((Boolean) callback.invoke(resource)).booleanValue()) {
            callback2.invoke(resource);
            // The subscription is handed back once the first matching value was processed.
            compositeDisposable.remove((io.reactivex.disposables.Disposable) holder.value);
        }
    }

    public FilteredConsumer(Function1 callback, Function1 callback2, io.reactivex.disposables.CompositeDisposable compositeDisposable, Holder holder) {
        this.filter = callback;
        this.block = callback2;
        this.compositeDisposable = compositeDisposable;
        this.ourSubscription = holder;
    }
}
