package qj;

import java.util.ArrayList;
import java.util.Collection;

/** A user's collections as loaded for one profile. */
public final class CollectionList extends ArrayList<Object> {
    public String profileId;

    public CollectionList() {
    }

    public CollectionList(Collection<?> items) {
        super(items);
    }
}
