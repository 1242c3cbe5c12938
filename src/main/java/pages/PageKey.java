package pages;

/** The key of a page image: the entry of the issue archive that holds it. */
public final class PageKey {
    public final String path;

    public PageKey(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageKey && path.equals(((PageKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
