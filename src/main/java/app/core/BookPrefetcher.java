package app.core;

import app.books.DefaultBooksRepository;
import app.json.MoshiConfig;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.google.gson.JsonElement;

import io.reactivex.functions.Function;
import zones.HotspotStatus;

/**
 * The books steps of the request chains, one per kind: 0 tells whether an order
 * ({@link OrderHelper}) may open its issue at once, which a hotspot service does while the device
 * is inside the hotspot; 3 turns a licensed book into the stream of
 * its full record from the catalogue ({@link DefaultBooksRepository}), 4 reads a book record
 * from the catalogue's JSON reply; 7 sorts My Library's issues, newest first.
 */
public final class BookPrefetcher implements Function {
    public final Object owner;
    public final int kind;

    public BookPrefetcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 0: {
                Service service = ((OrderHelper.OrderState) value).service;
                HotspotStatus status = ((OrderHelper) owner).hotspotManager.currentStatus;
                return service != null && service.isHotSpotService && status.isActive();
            }
            case 3:
                return ((DefaultBooksRepository) owner).loadBook((Book) value).toObservable();
            case 7: {
                // My Library's issues (MyLibraryViewModel), newest first.
                java.util.List<Object> issues = new java.util.ArrayList<>((java.util.List<?>) value);
                issues.sort(new app.library.IssueDateComparator<>());
                return issues;
            }
            case 4:
                return MoshiConfig.standardMoshi.adapter(Book.class).fromJson(((JsonElement) value).toString());
            default:
                throw new IllegalStateException("BookPrefetcher kind " + kind);
        }
    }
}
