package app.links;

/** An article as a card reads it: its headline (title block) and its description block. */
public interface ArticleEntry {
    /** The headline; with nonEmpty an empty one counts as none. */
    Person getHeadline(boolean nonEmpty);

    /** The description block, or null. */
    Person getDescription();
}
