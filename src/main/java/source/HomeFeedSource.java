package source;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.api.HomeFeedApi;
import app.api.ResponseMappers;
import app.bookmarks.BookmarkPageSet;
import app.di.AppComponent3;
import app.feed.items.BookmarkPageSetItem;
import app.links.Article;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import io.reactivex.Single;
import gifts.Gift;
import items.ArticleCardItem;
import items.GiftItem;
import items.ListItem;
import pagesets.PageSetItem;

/**
 * The home feed's article, gift and page-set cards (an issue's is its front page), read from
 * v1/homefeed/items page by page: each next page starts
 * after the last item id of the previous one; the first page starts with injectArticleId's article
 * when one is given.
 */
public class HomeFeedSource implements FeedSource {
    private static final int PAGE_SIZE = 20;

    private final String injectArticleId;
    private String token;

    public HomeFeedSource(String injectArticleId) {
        this.injectArticleId = injectArticleId;
    }

    @Override
    public Single<List<ListItem>> load(int offset) {
        if (offset == 0) {
            token = null;
        }
        return HomeFeedApi.getHomeFeedItems(0, token, offset == 0 ? injectArticleId : null, PAGE_SIZE, false)
                .map(page -> {
                    List<ListItem> items = new ArrayList<>();
                    for (JsonElement element : page.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject item = element.getAsJsonObject();
                        token = item.get("id").getAsString();
                        if (item.has("article") && item.get("article").isJsonObject()) {
                            Article article = ResponseMappers.ARTICLE.apply(item.get("article"));
                            // An article saved to read later shows as saved.
                            if (AppComponent3.getInstance().collectionsRepository.readLaterIds.contains(article.getId())) {
                                article.collections.add(Collection.defaultCollection().id);
                            }
                            items.add(new ArticleCardItem(article));
                        } else if (item.has("gift")) {
                            items.add(new GiftItem(new Gift(item.getAsJsonObject("gift"))));
                        } else if (item.has("issue")) {
                            items.add(new BookmarkPageSetItem(pageSet(item)));
                        }
                    }
                    return items;
                });
    }

    /** The pages an issue or page-set item shows: the pages a page set lists, an issue's front page. */
    private static BookmarkPageSet pageSet(JsonObject item) {
        JsonObject issue = item.getAsJsonObject("issue");
        BookmarkPageSet pageSet = new BookmarkPageSet();
        pageSet.cid = issue.get("cid").getAsString();
        pageSet.issueId = issue.get("id").getAsString();
        JsonArray numbers = item.has("pages") ? item.getAsJsonArray("pages") : new JsonArray();
        if (numbers.isEmpty()) {
            numbers.add(1);
        }
        for (JsonElement number : numbers) {
            PageSetItem page = new PageSetItem();
            page.cid = pageSet.cid;
            page.issueDate = issue.get("date").getAsString();
            page.page = number.getAsInt();
            pageSet.pages.add(page);
        }
        return pageSet;
    }
}
