package collectionutils;

import java.util.Collection;

/** Size hints for lists built from an Iterable. */
public final class CollectionSizes {

    private CollectionSizes() {
    }

    /** The collection's size, or defaultSize when the iterable is not a Collection. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
