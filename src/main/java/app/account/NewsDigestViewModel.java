/*
 * Keeps the user's news digest and promotion email flags and sends changes to the server through
 * NewsDigestApi. The service is captured once from the service cache, both flags are sent on every
 * request, and results come back on the main thread to ToggleOptionTask or ToggleErrorHandler,
 * which receive this view model. Events sent into the channel are exposed as a flow for the UI,
 * and pending requests are disposed when the view model is cleared.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import analytics2.AnalyticsTracker;

import app.core.ServiceCache;

import com.evsanor.pressreader.android.core.Service;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import app.api.NewsDigestApi;

import kotlinx.coroutines.channels.ChannelKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class NewsDigestViewModel extends ViewModel {
    public final AnalyticsTracker analyticsTracker;
    /**
     * Taken once at construction, so a service change in the cache afterwards is not seen here.
     */
    public final Service service;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * receiveAsFlow hands each event to a single collector, so events are consumed once rather
     * than broadcast.
     */
    public final Flow eventFlow;
    public final SendChannel events;
    /**
     * Both flags start false until some code sets them, so the first request sends false for the
     * option not being changed.
     */
    public boolean newsEnabled;
    public boolean promoEnabled;

    public enum Option {
        NEWS,
        PROMO
    }

    public NewsDigestViewModel(ServiceCache serviceManager, AnalyticsTracker analyticsTracker) {
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        this.analyticsTracker = analyticsTracker;
        this.service = serviceManager.getMostRecent();
        Channel channel = ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.events = (SendChannel) channel;
        this.eventFlow = (Flow) FlowKt.receiveAsFlow(channel);
    }

    @Override
    public final void onCleared() {
        // Disposing cancels any digest request still running so its callbacks cannot reach a
        // cleared view model.
        this.disposables.dispose();
    }

    /**
     * The request sends both flags: z for the option being changed, the stored one for the other.
     * The flag being changed is stored once the server took it. The option also selects
     * the label and the callbacks.
     */
    public final void requestDigest(final Option option, final boolean z) {
        final String str;
        Intrinsics.checkNotNullParameter(option, "option");
        // The label passed to the success callback is "newsdigest" for NEWS and "promo" for PROMO.
        switch (option) {
            case NEWS:
                str = "newsdigest";
                break;
            case PROMO:
                str = "promo";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The promotions flag goes before the news flag: NEWS with z true and promoEnabled false
        // calls fetchDigest(service, false, true).
        DisposableKt.plusAssign(this.disposables, NewsDigestApi.fetchDigest(this.service, option == Option.PROMO ? z : this.promoEnabled, option == Option.NEWS ? z : this.newsEnabled).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToggleOptionTask(this, str, z, option), new ToggleErrorHandler(this, option, z)));
    }
}
