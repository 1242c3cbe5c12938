package app.collections;

import com.evsanor.pressreader.android.core.Service;

import sections.SearchItemId;

/** The articles of one feed section (a search result of type 7) for a service. */
public final class FeedSectionLoader {
    public FeedSectionLoader(Service service, SearchItemId section) {
    }
}
