package catalog;

/** The catalogue store a session reads its publications from. */
public interface Store {
}
