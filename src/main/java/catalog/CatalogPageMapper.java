package catalog;

import java.util.ArrayList;
import java.util.List;

import app.collections.CatalogCollection;
import io.reactivex.functions.Function;
import items.ListItem;

/**
 * Turns a catalogue collection's flow blocks into list items, chosen by kind: 1 keeps the blocks
 * that are list items, in order (all of them, or only those not yet in the collection).
 */
public final class CatalogPageMapper implements Function<Object, Object> {
    public final CatalogCollection collection;
    public final boolean onlyNew;
    public final int kind;

    public CatalogPageMapper(CatalogCollection collection, boolean onlyNew, int kind) {
        this.collection = collection;
        this.onlyNew = onlyNew;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
            default: {
                List<ListItem> items = new ArrayList<>();
                for (Object block : (List<?>) value) {
                    if (block instanceof ListItem && (!onlyNew || !collection.blocks.contains(block))) {
                        items.add((ListItem) block);
                    }
                }
                return items;
            }
        }
    }
}
