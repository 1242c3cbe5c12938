package app.account;

import androidx.lifecycle.ViewModel;

import analytics2.AnalyticsTracker;

import app.core.ServiceCache;

import com.evsanor.pressreader.android.core.Service;

import kotlin.NoWhenBranchMatchedException;

import disposal.CompositeDisposable;

import channels.BaseChannel;
import channels.EventChannel;

import flows.EventFlow;

import helpers.Extensions;

import app.api.NewsDigestApi;

import app.util2.Channels;
import kotlin.jvm.internal.Intrinsics;

import extensions.DisposableExtensions;

import schedulers.MainSchedulers;

/**
 * Holds the news digest and promotions email settings and sends them to the server. One-off
 * results are pushed into events and read through eventFlow.
 */
public final class NewsDigestViewModel extends ViewModel {
    public final AnalyticsTracker analyticsTracker;
    public final Service service;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final EventFlow eventFlow;
    public final EventChannel events;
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
        BaseChannel channel = Channels.channel(-1, null, 6);
        this.events = (EventChannel) channel;
        // eventFlow reads from the same channel that events writes to.
        this.eventFlow = (EventFlow) Extensions.asFlow(channel);
    }

    @Override
    public final void onCleared() {
        // Disposing cancels any digest request still running, so no result is delivered after the
        // view model is cleared.
        this.disposables.dispose();
    }

    /**
     * The request always sends both stored flags, promoEnabled and newsEnabled. The flag being
     * changed must be updated before this call, or the old value is sent. The option only selects
     * the label and the callbacks.
     */
    public final void requestDigest(final Option option, final boolean z) {
        final String str;
        Intrinsics.checkNotNullParameter(option, "option");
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
        // Results are handled on the main thread. The subscription is kept in disposables so that
        // onCleared cancels it.
        DisposableExtensions.addDisposable(this.disposables, NewsDigestApi.fetchDigest(this.service, this.promoEnabled, this.newsEnabled).observeOn(MainSchedulers.mainThread()).subscribe(new DigestSuccessConsumer(this, str, z, option), new DigestErrorConsumer(this, option, z)));
    }
}
