package app.issue;

import android.database.Cursor;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.ApiRequest;
import app.core.ServiceCache;
import app.di.AppComponent3;
import bus.RxBus;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

/**
 * The user's library: the issues, books and documents held on this device, found by issue id or
 * by title cid and issue date. refresh() fetches each service's issues (FetchIssuesTask adds
 * them); LibraryChangedEvent is posted when the content changed.
 */
public class LibraryManager implements MyLibraryCatalog {
    /** A refresh is running; a second one is not started. */
    public static volatile boolean refreshing;

    private final List<LibraryItem> items = new CopyOnWriteArrayList<>();
    private final ServiceCache services;

    public LibraryManager(ServiceCache services) {
        this.services = services;
    }

    public static final class LibraryChangedEvent {
    }

    public List<LibraryItem> getItems() {
        return new ArrayList<>(items);
    }

    public LibraryItem findItem(String issueId) {
        for (LibraryItem item : items) {
            if (issueId != null && issueId.equals(item.issueId)) {
                return item;
            }
        }
        return null;
    }

    /** The item with that issue id, as the reader looks it up. */
    public LibraryItem getItem(String issueId) {
        return findItem(issueId);
    }

    /** The item stored under this handle (its row in my_library_items), or null. */
    public LibraryItem findById(long handle) {
        for (LibraryItem item : items) {
            if (item.issueHandle == handle) {
                return item;
            }
        }
        return null;
    }

    /** The title's issue of that date; without a date, its latest issue held. */
    public LibraryItem findItem(String cid, Date issueDate) {
        LibraryItem found = null;
        for (LibraryItem item : items) {
            if (cid == null || !cid.equals(item.getCid())) {
                continue;
            }
            Date date = item.getIssueDate();
            if (issueDate == null) {
                if (found == null || (date != null && (found.getIssueDate() == null || date.after(found.getIssueDate())))) {
                    found = item;
                }
            } else if (issueDate.equals(date)) {
                return item;
            }
        }
        return found;
    }

    public void addItem(LibraryItem item) {
        if (!items.contains(item)) {
            items.add(item);
            RxBus.instance.post(new LibraryChangedEvent());
        }
    }

    /** Fetches the issues of every service in the background, unless a refresh is running. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        Observable.fromIterable(services.getAllServices()).map(new FetchIssuesMapper(this, true)).subscribeOn(Schedulers.io())
                .doFinally(DownloadingFlagReset.INSTANCE)
                .subscribe(result -> { }, error -> Logger2.error((Throwable) error), () -> RxBus.instance.post(new LibraryChangedEvent()));
    }

    /** Tells the library's screens that an item's saved state changed. */
    public static void notifyUpdated(LibraryItem item) {
        RxBus.instance.post(new LibraryChangedEvent());
    }

    /** After every item was removed: empties the library and fetches it again. */
    public static void finishRefresh(LibraryManager library) {
        library.items.clear();
        RxBus.instance.post(new LibraryChangedEvent());
        library.refresh();
    }

    /**
     * Sends the service's first-open stats rows that wait for a report (my_library_stats, reported
     * 0) with set-library-stats, an item per row under a guid of its own; LibraryStatsReporter marks
     * each row the server took (status 1) reported. A failed send is logged: its rows wait for the
     * next sync.
     */
    public void reportStats(Service service) {
        Map<UUID, String> issueByGuid = new HashMap<>();
        StringBuilder body = new StringBuilder();
        try (Cursor cursor = AppComponent3.getInstance().databaseHelper.getDatabase().query("my_library_stats",
                new String[] {"issue_id", "open_time"}, "reported=?", new String[] {"0"}, null, null, null)) {
            while (cursor.moveToNext()) {
                LibraryItem item = findItem(cursor.getString(0));
                if (item != null && service.getName().equals(item.serviceName)) {
                    UUID guid = UUID.randomUUID();
                    issueByGuid.put(guid, item.issueId);
                    body.append("<item><guid>").append(guid).append("</guid><issue-id>").append(item.issueId)
                            .append("</issue-id><open-time>").append(cursor.getString(1)).append("</open-time></item>");
                }
            }
        }
        if (issueByGuid.isEmpty()) {
            return;
        }
        ApiRequest request = new ApiRequest("set-library-stats", false);
        request.body = body.toString();
        request.root.getChild("item").setStartElementListener(new LibraryStatsReporter(this, issueByGuid));
        try {
            request.execute(service, null);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /** Drops the item from the library; the library's screens hear of it. */
    public void remove(LibraryItem item) {
        if (items.remove(item)) {
            RxBus.instance.post(new LibraryChangedEvent());
        }
    }
}
