package app.pages;

import java.util.ArrayList;
import java.util.List;

/** One page of an open issue's layout: its number (1-based) and the articles laid out on it. */
public final class Page {
    public final int number;
    public final List<PageArticle> articles = new ArrayList<>();

    public Page(int number) {
        this.number = number;
    }

    /** The page's size in page units, from the issue layout; null until the layout gave it. */
    public Size size;

    /** A width and height in page units. */
    public static final class Size {
        public final int width;

        public Size(int width, int height) {
            this.width = width;
        }
    }
}
