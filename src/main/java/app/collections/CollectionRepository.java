package app.collections;

import com.evsanor.pressreader.android.core.Service;

import collections.ItemProvider;

/** The rows of the home screen's feed, read page by page; the article pager pages through them too. */
public interface CollectionRepository extends ItemProvider {
    /** From now on the rows are read for service (the one the app shows now). */
    void reload(Service service);
}
