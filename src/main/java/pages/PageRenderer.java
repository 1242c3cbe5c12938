package pages;

/** Draws a page at a size. */
public interface PageRenderer {
    void render(int page, int width, int height);
}
