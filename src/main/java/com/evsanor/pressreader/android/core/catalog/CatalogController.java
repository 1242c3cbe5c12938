package com.evsanor.pressreader.android.core.catalog;

import android.content.ContentValues;

import com.evsanor.pressreader.android.core.Service;

import org.xml.sax.Attributes;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.api.ApiRequest;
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
 * One service's catalogue of publications. reload() fetches it from the backend into the local
 * catalogue (the "newspapers" table) in the background (a reload asked for while one runs follows
 * it); the handlers of app.catalog keep the flags and post the result.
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
        request = Single.fromCallable(() -> {
                    download();
                    return filter;
                }).flatMap(AppComponent3.getInstance().getCatalog()::getNewspapers).subscribeOn(Schedulers.io())
                .flatMap(new CatalogLoader(this, 1)).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new CatalogSuccessHandler(this, 0))
                .subscribe(new CatalogSuccessHandler(this, 1), new CatalogErrorHandler(this, 1));
    }

    /**
     * Fetches the catalogue from the backend (XML command get-catalog: a newspaper element per
     * title) and stores it in the local catalogue in place of what the service had there.
     */
    public synchronized void download() throws Exception {
        List<ContentValues> rows = new ArrayList<>();
        ApiRequest request = new ApiRequest("get-catalog", false);
        request.root.getChild("newspaper").setStartElementListener(attributes -> rows.add(row(attributes)));
        request.execute(service, null);
        AppComponent3.getInstance().getCatalog().store(service, rows);
    }

    /** Loads the catalogue from the backend unless the local catalogue holds some of it; tells whether it is still empty. */
    public synchronized Boolean fetch() throws Exception {
        if (AppComponent3.getInstance().getCatalog().isEmpty(service)) {
            download();
        }
        return AppComponent3.getInstance().getCatalog().isEmpty(service);
    }

    private static ContentValues row(Attributes attributes) {
        ContentValues row = new ContentValues();
        row.put("cid", attributes.getValue("cid"));
        row.put("title", attributes.getValue("title"));
        row.put("type", attributes.getValue("type"));
        row.put("language", attributes.getValue("language"));
        row.put("country", attributes.getValue("country"));
        row.put("category_id", attributes.getValue("category"));
        row.put("schedule", attributes.getValue("schedule"));
        row.put("parent_cid", attributes.getValue("parent-cid"));
        row.put("rate", number(attributes.getValue("rate")));
        row.put("sort_order", number(attributes.getValue("order")));
        row.put("featured_order", number(attributes.getValue("featured-order")));
        row.put("is_free", "1".equals(attributes.getValue("free")) ? 1 : 0);
        row.put("is_favorite", "1".equals(attributes.getValue("favorite")) ? 1 : 0);
        row.put("issue_version", number(attributes.getValue("issue-version")));
        String issueDate = attributes.getValue("issue-date");
        try {
            row.put("issue_date", issueDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(issueDate).getTime());
        } catch (java.text.ParseException e) {
            row.putNull("issue_date");
        }
        return row;
    }

    private static Integer number(String value) {
        return value == null ? null : Integer.valueOf(value);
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
}
