/*
 * Subscribes at construction to the request builder's BehaviorSubject, which hands over its latest
 * value on subscription. Each emitted JSON is mapped by ANALYTICS_PARSER into an analytics
 * configuration map. Results are delivered on the Android main thread to a DispatchingConsumer
 * bound to this loader. Errors go to ANALYTICS_HANDLER, which logs them.
 */
package app.services;

import com.evsanor.pressreader.android.core.analytics.configuration.ServiceConfiguration;

import app.books.RequestBuilder;

import app.callbacks2.DispatchingConsumer;

import java.util.HashMap;
import java.util.Objects;

public final class ServiceConfigLoader {
    public HashMap<String, ServiceConfiguration> serviceConfigs = new HashMap<String, ServiceConfiguration>();

    public ServiceConfigLoader(RequestBuilder requestBuilder) {
        io.reactivex.subjects.BehaviorSubject subject = requestBuilder.subject;
        ResponseParser parser = ResponseParser.ANALYTICS_PARSER;
        // Fails at construction with NullPointerException when the builder has no subject, rather
        // than later inside the stream.
        Objects.requireNonNull(subject);
        new io.reactivex.internal.operators.observable.ObservableMap<>(subject, parser).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DispatchingConsumer(this, 10), ErrorHandler.ANALYTICS_HANDLER);
    }
}
