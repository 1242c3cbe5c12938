package com.evsanor.pressreader.android.core.catalog;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.di.AppComponent3;
import app.catalog.CatalogErrorHandler;
import app.catalog.CatalogLoader;
import app.catalog.CatalogSuccessHandler;
import bus.RxBus;
import events.CatalogUpdatedEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One service's catalogue of publications. reload() fetches it in the background (a reload asked
 * for while one runs follows it); the handlers of app.catalog keep the flags and post the result.
 */
public class CatalogController {
    public final Service service;
    public List publications = new ArrayList();
    public boolean loading;
    public boolean refreshing;
    public boolean reloadPending;
    public Disposable request;

    public CatalogController(Service service) {
        this.service = service;
    }

    /** Loads the catalogue unless it is loaded or loading. */
    public void load() {
        if (!loading && publications.isEmpty()) {
            reload();
        }
    }

    public void reload() {
        if (refreshing) {
            reloadPending = true;
            return;
        }
        reloadPending = false;
        refreshing = true;
        loading = true;
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.Mode.All);
        filter.services = Collections.singletonList(service);
        request = AppComponent3.getInstance().getCatalog().getNewspapers(filter).subscribeOn(Schedulers.io())
                .flatMap(new CatalogLoader(this, 1)).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new CatalogSuccessHandler(this, 0))
                .subscribe(new CatalogSuccessHandler(this, 1), new CatalogErrorHandler(this, 1));
    }

    /** The fetched items, in the order they are shown. */
    public Single<List> processItems(List items) {
        return Single.just(items);
    }

    public void onCatalogLoaded(List items) {
        publications = items;
        loading = false;
    }

    public void notifyFailure() {
        RxBus.instance.post(new CatalogUpdatedEvent());
    }

    /** The language the catalogue is loaded in. */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Forgets the catalogue and stops a running load. */
    public void reset() {
        if (request != null) {
            request.dispose();
            request = null;
        }
        publications = new ArrayList();
        loading = false;
        refreshing = false;
        reloadPending = false;
    }
}
