package repository;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.links.Article;
import app.links.ArticleListState;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import radio.RadioIssue;
import radio.RadioItem;
import radio.RadioSection;

/**
 * Builds the read-aloud issue of a library issue: its articles in layout order, one section per
 * newspaper section, each article with the text that the service gives. Its layout holds the articles: an issue not
 * downloaded yet is downloaded first.
 */
public class RadioRepository {

    /** The issue of that id (the date picks among the title's issues when the id is not found). */
    public Single<RadioIssue> loadIssue(String issueId, Date issueDate, Service service) {
        return Single.fromCallable(() -> {
            app.issue.LibraryManager library = AppComponent3.getInstance().getLibraryManager();
            LibraryItem item = library.findItem(issueId);
            if (item == null && issueDate != null) {
                item = library.findItem(app.links.Issue.parseCid(issueId), issueDate);
            }
            if (item == null) {
                throw new IllegalStateException("Issue " + issueId + " is not in the library");
            }
            return item;
        }).flatMap(item -> item.isDownloaded() ? Single.just(item) : download(item)).map(item -> {
            RadioIssue issue = fromLibraryItem(item, service);
            // Each article is read as the article pager shows it: its text comes from the service (articles/GetArticle).
            for (RadioSection section : issue.sections) {
                for (RadioItem radioItem : section.items) {
                    Article text = articles.ArticleLoader.load(service, radioItem.article.getId()).blockingGet();
                    radioItem.article.description = text.description;
                    radioItem.article.blocks = text.blocks;
                }
            }
            return issue;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Downloads an issue of the library that isn't downloaded yet, as the reader does when it opens one; the item once it is.
     * The download is asked for once the bus hears the item's events (its subject takes a listener only after the
     * subscription's callbacks), and the item is looked at then too, so a download that ends meanwhile isn't missed.
     */
    static Single<LibraryItem> download(LibraryItem item) {
        return bus.RxBus.instance.listen(pd.ItemUpdateEvent.class).map(event -> event.item)
                .mergeWith(Single.fromCallable(() -> { item.updateDownloadState(false); return item; }))
                .filter(updated -> updated == item && item.isDownloaded()).firstOrError();
    }

    /** The read-aloud issue of a downloaded library item; fails when its layout can't be read. */
    public static RadioIssue fromLibraryItem(LibraryItem item, Service service) {
        ArticleListState state = ArticleListState.load(item);
        if (state == null) {
            throw new IllegalStateException("No layout for issue " + item.issueId);
        }
        Map<String, List<RadioItem>> bySection = new LinkedHashMap<>();
        String language = null;
        for (Article article : state.getArticles()) {
            String section = article.section != null ? article.section.name : "";
            List<RadioItem> items = bySection.get(section);
            if (items == null) {
                items = new ArrayList<>();
                bySection.put(section, items);
            }
            items.add(new RadioItem(item.issueId, article));
            if (language == null) {
                language = article.language;
            }
        }
        ArrayList<RadioSection> sections = new ArrayList<>();
        for (List<RadioItem> items : bySection.values()) {
            sections.add(new RadioSection(items));
        }
        RadioIssue issue = new RadioIssue(item.issueId, language != null ? language : "", service, sections);
        restorePosition(issue);
        return issue;
    }

    /** Starts the issue where the player stopped in it last (its newspaper_radio row), when that article still exists. */
    static void restorePosition(RadioIssue issue) {
        android.database.Cursor cursor = issue.service != null ? database.RadioDao.queryIssue(issue.service.id, issue) : null;
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                int article = cursor.getInt(0);
                int section = cursor.getInt(1);
                if (section >= 0 && section < issue.sections.size() && article >= 0 && article < issue.sections.get(section).items.size()) {
                    issue.sectionIndex = section;
                    issue.articleIndex = article;
                }
            }
        } finally {
            cursor.close();
        }
    }
}
