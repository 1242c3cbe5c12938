/*
 * Receives Resources for SubscriptionManager and forwards them to one of its subjects, but only
 * while the service it was created for is still current. Kind 0 gets Resources whose data is a
 * Pair of SubscriptionState and bundle list. It keeps the bundles the state lists and emits to
 * bundlesSubject. Kind 1 passes each Resource unchanged to bundleItemsSubject.
 */
package app.callbacks;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.Resource;
import app.core.SubscriptionState;

import app.util.AppUtils;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final SubscriptionManager manager;
    public final Service service;

    /**
     * The service check is made at emit time, so a subscription left over from an earlier service
     * cannot reach the subjects.
     */
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    SubscriptionManager manager = this.manager;
                    Service service = this.service;
                    Resource resource = (Resource) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                    // Starts as an empty list, so any Resource that fails the check below is
                    // published with no bundles rather than the full list.
                    Object bundles = kotlin.collections.EmptyList.INSTANCE;
                    // Data is null for a Resource without data, and then both state and loaded
                    // stay null.
                    kotlin.Pair data = (kotlin.Pair) resource.getData();
                    Iterable loaded = null;
                    SubscriptionState state;
                    if (data != null) {
                        // The first component of the data holds the subscription state and the second the bundle
                        // list.
                        state = (SubscriptionState) data.getFirst();
                    } else {
                        state = null;
                    }
                    kotlin.Pair data1 = (kotlin.Pair) resource.getData();
                    if (data1 != null) {
                        loaded = (List) data1.getSecond();
                    }
                    // Filtering happens only for a successful result whose state allows purchase
                    // and has a list. Any other Resource, such as a loading one, maps to the empty
                    // list.
                    if (AppUtils.isSuccessResult(resource) && state != null && state.canPurchase() && loaded != null) {
                        // Keep only the bundles listed in the subscription state
                        ArrayList list = new ArrayList<>();
                        bundles = list;
                        for (Object item : loaded) {
                            Bundle bundle = (Bundle) item;
                            List issues = state.issues;
                            boolean matched = false;
                            // An empty issues list matches no bundle, so every bundle is dropped.
                            // Example: issue labels b1 and b3 against bundle ids b1, b2 and b3
                            // keep b1 and b3 in that order.
                            if (!(issues instanceof Collection) || !issues.isEmpty()) {
                                Iterator iterator = issues.iterator();
                                while (iterator.hasNext()) {
                                    // Labels are compared to bundle ids with equals, and a null
                                    // label matches only a null id.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((TimedLabel) iterator.next()).label, bundle.id)) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            if (matched) {
                                list.add(item);
                            }
                        }
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(manager.currentService, service)) {
                        manager.bundlesSubject.onNext(resource.map(bundles));
                    }
                    return;
                }
            default:
                {
                    SubscriptionManager manager = this.manager;
                    Service service = this.service;
                    Resource resource = (Resource) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(manager.currentService, service)) {
                        manager.bundleItemsSubject.onNext(resource);
                    }
                    return;
                }
        }
    }

    public ResultConsumer(SubscriptionManager manager, Service service, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.service = service;
    }
}
