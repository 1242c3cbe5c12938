package analytics;

/**
 * One read of an article for the analytics: the article's key, how much of it was read and its
 * weight among the reads (1 and 1 for a whole article opened in the reader), whether it was opened
 * by the reader, and its languages (shown and original) and origin.
 */
public final class ArticleEvent {
    public String key;
    /** How long the article was on screen, in milliseconds; set when its read ends. */
    public long durationMillis;

    public void set(String key, float readFraction, float weight, boolean opened, String language,
                    String sourceLanguage, String origin) {
        this.key = key;
    }
}
