/*
 * Provider that builds one of two view models on each get() call, chosen by the index given at
 * construction: 0 builds a SearchViewModel and any other index a ReadingViewModel. The three
 * wrapped providers are read in order and cast to the argument types of the chosen constructor.
 */
package app.publications;

import app.books.BooksRepository;
import app.core.ResourceProvider;
import app.core.ServiceCache;
import app.radio.ReadingViewModel;
import app.reading.MediaSessionController;
import app.tracking.EventTracker;
import config.AppConfig;

public final class SwitchingProvider implements jo.a_2 {

    public final int index;
    public final jo.a_2 firstProvider;
    public final jo.a_2 secondProvider;
    public final jo.a_2 thirdProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                // A provider wired with the wrong type fails with ClassCastException only here,
                // when get() runs.
                BooksRepository booksRepository = (BooksRepository) firstProvider.get();
                ResourceProvider resourceProvider = (ResourceProvider) secondProvider.get();
                AppConfig appConfig = (AppConfig) thirdProvider.get();
                return new SearchViewModel(booksRepository, resourceProvider, appConfig);
            }
            default: {
                MediaSessionController controller = (MediaSessionController) firstProvider.get();
                ServiceCache serviceCache = (ServiceCache) secondProvider.get();
                EventTracker tracker = (EventTracker) thirdProvider.get();
                return new ReadingViewModel(controller, serviceCache, tracker);
            }
        }
    }

    public SwitchingProvider(jo.a_2 first, jo.a_2 second, jo.a_2 third, int i) {
        index = i;
        firstProvider = first;
        secondProvider = second;
        thirdProvider = third;
    }
}
