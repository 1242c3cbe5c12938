package app.articles;

/** The options offered on an article (such as a translation language), each known by its key. */
public final class ArticleOptions {
    private ArticleOptions() {
    }

    /** One option: the key its state is cached under and the text it is shown with. */
    public static final class Option {
        public final String key;

        public Option(String key, String title) {
            this.key = key;
        }
    }
}
