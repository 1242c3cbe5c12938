package com.evsanor.pressreader.android.app_oem.analytics.kym;

import android.net.Uri;

import app.session.ServiceProvider;

import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.Gson;

import java.net.URL;

import analytics.KymAnalyticsConfig;
import app.dispatch.CallbackDispatcher2;
import app.issue.LibraryItem;
import config.AppConfig;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Reading and download events of the KYM edition: each event is requested from the tracking URL of
 * the KYM configuration (v1/kym/config of the backend), its answer logged under the "KymAnalytics"
 * tag.
 */
public final class KymAnalyticsDataService {

    /**
     * The KYM configuration, loaded in the background on each use while the app's configuration
     * turns KYM on; otherwise one that tracks nothing.
     */
    public final Single<KymAnalyticsConfig> config;

    public KymAnalyticsDataService(AppConfig appConfig) {
        config = Single.defer(() -> appConfig.kym.enabled
                ? new RequestBuilder(ServiceProvider.getCurrentService(), "v1/kym/config").get().subscribeOn(Schedulers.io()).map(json -> new Gson().fromJson(json, KymAnalyticsConfig.class))
                : Single.just(new KymAnalyticsConfig()));
    }

    public Payload createPayload(String event, LibraryItem item) {
        return new Payload(event, item.issueId, item.getCid());
    }

    /** Requests the tracking URL with the event in the background; a failure goes to the error reporter. */
    public void send(Payload payload) {
        config.map(kym -> {
                    Uri.Builder url = Uri.parse(kym.trackingUrl).buildUpon()
                            .appendQueryParameter("event", payload.event)
                            .appendQueryParameter("cid", payload.cid)
                            .appendQueryParameter("issue", payload.issueId);
                    if (payload.value != null) {
                        url.appendQueryParameter("value", payload.value);
                    }
                    return new URL(url.build().toString());
                })
                .subscribeOn(Schedulers.io())
                .subscribe(CallbackDispatcher2.urlRequestLogger, CallbackDispatcher2.errorReporter);
    }

    /** One event: its name, the issue it is about and an optional value (e.g. the page read). */
    public static final class Payload {
        public final String event;
        public final String issueId;
        public final String cid;
        public String value;

        public Payload(String event, String issueId, String cid) {
            this.event = event;
            this.issueId = issueId;
            this.cid = cid;
        }
    }
}
