package reading;

import java.util.List;

/** A section of the source being read aloud, with its articles in reading order. */
public final class Section {
    public final String title;
    public final List<Article> articles;

    public Section(String title, List<Article> articles) {
        this.title = title;
        this.articles = articles;
    }
}
