package cache;

/** How many items one page of a paged search asks for (the interests search sends 150). */
public final class CacheLimit {
    public final int size;

    public CacheLimit(int size) {
        this.size = size;
    }
}
