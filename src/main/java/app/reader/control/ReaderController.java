package app.reader.control;

import app.issue.LibraryItem;
import app.links.Article;
import app.links.ArticleListState;
import app.pages.Page;
import app.pages.PageArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Page state of the open issue in the newspaper reader: the page layout built from the issue's
 * articles, the current page and the article selected on it.
 */
public final class ReaderController {
    /** The issue's pages with the articles on each, built by prepare(). */
    public static final class Layout {
        public final List<Page> pages = new ArrayList<>();

        /** The page with that number; an empty page when the layout has none. */
        public Page getPage(int number) {
            for (Page page : pages) {
                if (page.number == number) {
                    return page;
                }
            }
            return new Page(number);
        }
    }

    public static final class State {
        public PageArticle article;
    }

    public final LibraryItem item;
    public Layout layout = new Layout();
    public int currentPage;
    public final State state = new State();

    public ReaderController(LibraryItem item) {
        this.item = item;
        this.currentPage = item.currentPage;
    }

    public State getState() {
        return state;
    }

    /** Loads the issue's article list and groups it by page. Runs off the main thread. */
    public Layout prepare() {
        if (item.articles == null) {
            item.articles = ArticleListState.load(item);
        }
        Layout built = new Layout();
        if (item.articles != null) {
            for (Article article : item.articles.getArticles()) {
                Page page = null;
                for (Page p : built.pages) {
                    if (p.number == article.pageNumber) {
                        page = p;
                    }
                }
                if (page == null) {
                    page = new Page(article.pageNumber);
                    built.pages.add(page);
                }
                page.articles.add(new PageArticle(article, page));
            }
        }
        layout = built;
        return built;
    }

    /** Selects the article with that id on the current page; null when it is not there. */
    public void selectArticle(String articleId) {
        state.article = null;
        for (PageArticle article : layout.getPage(currentPage).articles) {
            if (article.getId().equals(articleId)) {
                state.article = article;
            }
        }
    }
}
