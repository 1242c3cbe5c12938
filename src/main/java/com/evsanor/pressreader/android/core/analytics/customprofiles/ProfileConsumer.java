package com.evsanor.pressreader.android.core.analytics.customprofiles;

import app.core.Resource;
import app.core.SubscriptionState;
import app.publications.PublicationViewModel;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Consumers of the publication page, by kind. 7 (target the page view model): a refreshed
 * subscription state replaces the pending order's and the issue state is republished.
 * 8 (target a Ref holding a callback): once both combined bundle states have finished loading,
 * the callback runs, only once.
 */
public final class ProfileConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ProfileConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 7: {
                PublicationViewModel viewModel = (PublicationViewModel) target;
                SubscriptionState state = (SubscriptionState) value;
                if (viewModel.pendingRequest != null && state != null) {
                    viewModel.pendingRequest.serviceDetails = state;
                }
                viewModel.publishIssueState();
                return;
            }
            default: {
                Ref.ObjectRef<Function0<Unit>> callbackRef = (Ref.ObjectRef<Function0<Unit>>) target;
                Pair<?, ?> states = (Pair<?, ?>) value;
                if (isDone((Resource<?>) states.getFirst()) && isDone((Resource<?>) states.getSecond())) {
                    Function0<Unit> callback = callbackRef.element;
                    callbackRef.element = null;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
        }
    }

    /** A load that has ended: a success or a failure (neither Loading nor Cached). */
    private static boolean isDone(Resource<?> resource) {
        return resource instanceof Resource.Success || resource instanceof Resource.Failure;
    }
}
