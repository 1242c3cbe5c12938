package data;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.issue.LibraryItem;
import app.links.Article;
import display.ArticleDisplayOptions;
import io.reactivex.Single;

/**
 * The articles of one library item for the text flow. The item's article list is read on the
 * first page asked for; pages of PAGE_SIZE articles are then handed out in order and kept in
 * loadedArticles. displayOptions is the translation shown (null: the original, whose language is
 * defaultOptions once the list is read); hasRefresh asks the flow for one reload.
 */
public final class ArticleDataProvider {
    public static final int PAGE_SIZE = 20;

    /** The issue the articles come from. */
    public static final class IssueInfo {
        public final LibraryItem libraryItem;

        public IssueInfo(LibraryItem libraryItem) {
            this.libraryItem = libraryItem;
        }
    }

    public final Service service;
    public final LibraryItem libraryItem;
    public final IssueInfo issueInfo;
    public final List<Article> loadedArticles = new ArrayList<>();
    public boolean hasRefresh;
    public ArticleDisplayOptions.DisplayMode displayOptions;
    public ArticleDisplayOptions.DisplayMode defaultOptions = new ArticleDisplayOptions.DisplayMode("", "", new String[0]);
    private List<Article> allArticles;

    public ArticleDataProvider(Service service, LibraryItem libraryItem) {
        this.service = service;
        this.libraryItem = libraryItem;
        this.issueInfo = new IssueInfo(libraryItem);
    }

    /** The next page of articles, empty past the end. */
    public Single<List<Article>> loadNextPage() {
        Single<List<Article>> all = allArticles != null ? Single.just(allArticles)
                : libraryItem.loadArticles(false).map(state -> {
                    allArticles = state.getArticles();
                    if (!allArticles.isEmpty() && allArticles.get(0).sourceLanguage != null) {
                        String language = allArticles.get(0).sourceLanguage;
                        defaultOptions = new ArticleDisplayOptions.DisplayMode(language,
                                new Locale(language).getDisplayLanguage(), new String[0]);
                    }
                    return allArticles;
                });
        return all.map(list -> {
            int from = Math.min(loadedArticles.size(), list.size());
            List<Article> page = new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
            loadedArticles.addAll(page);
            return page;
        });
    }

    /** Every article of the item was handed out. */
    public boolean isEndReached() {
        return allArticles != null && loadedArticles.size() >= allArticles.size();
    }

    /** The next page starts again from the first article. */
    public void reset() {
        loadedArticles.clear();
    }

    /** False once the shown translation changed; the next applyMode starts the pages again. */
    public boolean initialized = true;

    /** The translation shown, or the original's mode when none is. */
    public ArticleDisplayOptions.DisplayMode getDisplayMode() {
        return displayOptions != null ? displayOptions : defaultOptions;
    }

    /** Shows the articles in the language of the given code; the original's code shows no translation. */
    public void applyMode(String code) {
        displayOptions = code.equals(defaultOptions.code) ? null
                : new ArticleDisplayOptions.DisplayMode(code, new Locale(code).getDisplayLanguage(), new String[0]);
        if (!initialized) {
            reset();
            hasRefresh = true;
            initialized = true;
        }
    }
}
