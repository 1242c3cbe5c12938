package filters;

import app.books.BooksRepository;
import app.di.AppComponent3;

import bus.RxBus;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import config.AppConfig;

import events.ServiceChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The publications hub's filter buttons per catalogue filter, shared by all hub view models until
 * the service changes; the latest hub view model sets the books repository the books button is
 * checked against. Lock on cache while reading or filling it.
 */
public final class BookFilterCache {
    private static final BookFilterCache INSTANCE = new BookFilterCache();

    public final Map<NewspaperFilter, List<FilterButton>> cache = new HashMap<>();
    public final AppConfig settings = AppComponent3.getInstance().getConfig();
    public volatile BooksRepository booksRepository;

    private BookFilterCache() {
        // A sign-in or sign-out changes the service: the buttons built for the one before go.
        RxBus.instance.listen(ServiceChange.class).subscribe(change -> {
            synchronized (cache) {
                cache.clear();
            }
        });
    }

    public static BookFilterCache getInstance() {
        return INSTANCE;
    }
}
