package app.refresh;

/** Something that can load its content again. */
public interface Refreshable {
    void refresh();
}
