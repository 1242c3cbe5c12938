package app.sections;

import java.util.Set;

/**
 * A section of a list whose items are filled in later from a map keyed by the section's key.
 */
public class ArticleSection {
    public String key;

    public void setItems(Set<?> items) {
    }
}
