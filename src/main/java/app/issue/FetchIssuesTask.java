package app.issue;

import android.sax.Element;

import com.evsanor.pressreader.android.core.Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.ApiRequest;
import app.core.Holder;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import logging.Logger2;

/**
 * Fetches one service's library list (XML command get-library) and adds the issues not held yet
 * to the library, keeps them as the service's recent orders, then reports the first-open stats of
 * its issues (LibraryManager.reportStats);
 * emits the service's listed issues. Without refresh, the service's issues already
 * held are emitted when there are any, without asking the server.
 */
public final class FetchIssuesTask implements SingleOnSubscribe<List<LibraryItem>> {
    private final LibraryManager library;
    private final Service service;
    private final boolean refresh;

    public FetchIssuesTask(LibraryManager library, Service service, boolean refresh) {
        this.library = library;
        this.service = service;
        this.refresh = refresh;
    }

    @Override
    public void subscribe(SingleEmitter<List<LibraryItem>> emitter) throws Exception {
        List<LibraryItem> items = new ArrayList<>();
        if (!refresh) {
            for (LibraryItem item : library.getItems()) {
                if (service.getName().equals(item.serviceName)) {
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                emitter.onSuccess(items);
                return;
            }
        }
        ApiRequest request = new ApiRequest("get-library", false);
        Holder<LibraryItem> current = new Holder<>();
        Element element = request.root.getChild("item");
        element.setStartElementListener(new IssueListParser(new Holder<>(0L), items, current, new ArrayList<>(), null,
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US), service));
        // Items of a kind not collected leave current empty; their child elements are skipped.
        element.getChild("issue-id").setEndTextElementListener(text -> {
            if (current.value != null) {
                current.value.issueId = text;
            }
        });
        element.getChild("title").setEndTextElementListener(text -> {
            if (current.value != null) {
                current.value.title = text;
            }
        });
        element.getChild("activation-url").setEndTextElementListener(text -> {
            if (current.value != null) {
                current.value.serverUrls.add(text);
            }
        });
        element.getChild("issue-date").setEndTextElementListener(text -> {
            if (current.value == null) {
                return;
            }
            try {
                current.value.issueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
            } catch (ParseException e) {
                Logger2.error(e);
            }
        });
        request.execute(service, null);
        // The listed issues are the service's recent orders (the channels are their titles).
        List<app.catalog.OrderRecord> orders = new ArrayList<>();
        for (LibraryItem item : items) {
            app.catalog.OrderRecord order = new app.catalog.OrderRecord();
            order.serviceId = service.id;
            order.cid = item.getCid();
            order.issueDate = item.issueDate;
            orders.add(order);
        }
        new app.catalog.ServiceMapper(service, 0).apply(orders);
        // One sync at a time looks an issue up and adds it, so two syncs don't both add the same issue.
        synchronized (library) {
            for (LibraryItem item : items) {
                if (library.findItem(item.issueId) == null) {
                    // The handle is created before the item is added to the library.
                    item.issueHandle = db.IssueStore.createHandle(item);
                    library.addItem(item);
                }
            }
        }
        library.reportStats(service);
        emitter.onSuccess(items);
    }
}
