/*
 * Removes every product with a given id from the data in SubscriptionManager.articlesState, as an
 * RxJava Action. It does this only while the service it was made for is still the manager's
 * current service.
 */
package app.callbacks;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import products.Product;

import app.core.Resource;

import app.util.AppUtils;

public final class ListItemRemover implements io.reactivex.functions.Action {
    public final Service service;
    public final SubscriptionManager manager;
    public final int itemId;

    @Override
    public final void run() {
        Service service = this.service;
        SubscriptionManager manager = this.manager;
        int itemId = this.itemId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        // A completion for a service that is no longer current is ignored, so it cannot edit
        // another service's list.
        if (kotlin.jvm.internal.Intrinsics.areEqual(service, manager.currentService)) {
            Iterable iterable = (List) AppUtils.dataOrNull(manager.articlesState.getValue());
            ArrayList list;
            if (iterable != null) {
                // Builds a new filtered list rather than changing the held one. Ids compare as
                // ints, so every product whose id equals itemId is dropped.
                list = new ArrayList<>();
                for (Object item : iterable) {
                    if (((Product) item).id != itemId) {
                        list.add(item);
                    }
                }
            } else {
                list = null;
            }
            // Emits state.map with the filtered list, or with null when the state held no data. A
            // null current state emits nothing.
            Resource<List<Product>> state = manager.articlesState.getValue();
            if (state != null) {
                manager.articlesState.onNext(state.map(list));
            }
        }
    }

    public ListItemRemover(Service service, SubscriptionManager manager, int itemId) {
        this.service = service;
        this.manager = manager;
        this.itemId = itemId;
    }
}
