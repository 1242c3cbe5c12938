package provider;

/** Keeps the library's bookmarks provider, shared by the library screen and the sync that fills it. */
public final class ArticleProviderHolder {
    public static final ArticleProviderHolder instance = new ArticleProviderHolder();

    private final ArticleProvider provider = new ArticleListProvider();

    public ArticleProvider get() {
        return provider;
    }
}
