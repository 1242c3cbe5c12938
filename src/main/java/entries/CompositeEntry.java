package entries;

import blocks.CompositeArticlesBlock;

/** A row of the text flow that shows several articles side by side. */
public final class CompositeEntry extends Entry {
    public CompositeEntry(CompositeArticlesBlock item) {
        super(item);
    }
}
