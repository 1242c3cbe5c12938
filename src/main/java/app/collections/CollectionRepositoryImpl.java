package app.collections;

import com.evsanor.pressreader.android.core.Service;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import items.ListItem;
import source.HomeFeedSource;

/** The home feed's rows for one service; without a service (no account yet) the feed is empty. */
public class CollectionRepositoryImpl implements CollectionRepository {
    private Service service;
    private final HomeFeedSource source = new HomeFeedSource(null);

    public CollectionRepositoryImpl(Service service) {
        this.service = service;
    }

    @Override
    public void reload(Service service) {
        this.service = service;
    }

    @Override
    public Single<List<ListItem>> load(int offset) {
        return service == null ? Single.just(Collections.<ListItem>emptyList()) : source.load(offset);
    }
}
