package app.collections;

import java.util.List;

import flow.CollectionFlow;
import io.reactivex.Observable;

/**
 * A collection read from the catalogue as a flow of blocks; unlike other providers it can also
 * page backward, its earlier blocks joining the front of the flow.
 */
public abstract class CatalogCollection extends CollectionFlow implements CollectionProvider {
    /** The page before the first one loaded, as flow blocks, emitted once. */
    public abstract Observable<List<Object>> loadPrevious();
}
