package collections;

import java.util.ArrayList;
import java.util.List;

/** Turns loaded collections into the rows a list shows. */
public abstract class CollectionsMapper {
    public List<Object> map(List<?> collections) {
        List<Object> rows = new ArrayList<>(collections.size());
        for (Object collection : collections) {
            rows.add(toRow(collection));
        }
        return rows;
    }

    protected abstract Object toRow(Object collection);
}
