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
}
