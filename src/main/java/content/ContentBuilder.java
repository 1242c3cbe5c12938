package content;

/** Builds a screen's content for the current subscription state. */
public interface ContentBuilder {
    void build();
}
