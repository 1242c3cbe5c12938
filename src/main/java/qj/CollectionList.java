package qj;

import java.util.ArrayList;

/** A user's collections as loaded for one profile. */
public final class CollectionList extends ArrayList<Object> {
    public String profileId;
}
