package source;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.api.HomeFeedApi;
import app.api.ResponseMappers;
import io.reactivex.Single;
import gifts.Gift;
import items.ArticleCardItem;
import items.GiftItem;
import items.ListItem;

/**
 * The home feed's article and gift cards, read from v1/homefeed/items page by page: each next page starts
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
                            items.add(new ArticleCardItem(ResponseMappers.ARTICLE.apply(item.get("article"))));
                        } else if (item.has("gift")) {
                            items.add(new GiftItem(new Gift(item.getAsJsonObject("gift"))));
                        }
                    }
                    return items;
                });
    }
}
