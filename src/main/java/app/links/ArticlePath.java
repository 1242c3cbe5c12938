package app.links;

/**
 * The path that names an article in tracked screen names; it prints as the path itself.
 */
public class ArticlePath {
    public final String path;

    public ArticlePath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
