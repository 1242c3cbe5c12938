package app.reader;

/** How the newspaper reader shows an article: on its page, or as text. */
public enum ReaderMode {
    Page,
    Text
}
