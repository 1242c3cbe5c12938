package app.links;

/** How a linked item relates to the article that links to it. */
public enum LinkRelation {
    /** The rest of the article, behind a read-more button. */
    Continuation
}
