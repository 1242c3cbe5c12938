/*
 * Turns Gson JSON trees from the server into the app's models. Each public constant is an RxJava
 * Function that a stream can use as its mapping step. The two private helpers are shared by the
 * mappers: string reads an optional text field as null, and block turns a text-block object into a
 * Person with its spans. Gson's get returns null for a missing member, so reading a required field
 * that is absent throws and fails the stream.
 */
package app.api;

import com.evsanor.pressreader.android.core.layout.ArticleSource;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.links.Article;
import app.links.Issue;
import app.links.ItemView;
import app.links.Person;
import io.reactivex.functions.Function;
import profiles.UserProfile;
import search.SearchHistoryItem;

/** Turn the JSON replies of the server into the app's models; each list comes as {"items": [...]}. */
public final class ResponseMappers {
    public static final Function<JsonElement, List<SearchApi.SearchTerm>> toRecommendations = reply -> {
        List<SearchApi.SearchTerm> terms = new ArrayList<>();
        for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
            // Each item must be a JSON primitive; an object or array item makes getAsString throw.
            terms.add(new SearchApi.SearchTerm(item.getAsString()));
        }
        return terms;
    };

    public static final Function<JsonElement, List<SearchHistoryItem>> toHistory = reply -> {
        List<SearchHistoryItem> items = new ArrayList<>();
        for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject entry = item.getAsJsonObject();
            // Both text and searchArea are required on every entry; a missing one throws a
            // NullPointerException.
            items.add(new SearchHistoryItem(entry.get("text").getAsString(), entry.get("searchArea").getAsInt()));
        }
        return items;
    };

    /**
     * One article of articles/GetArticle: {id, issue: {id, title}, source: {name, description,
     * avatarUrl, userId, date (yyyy-MM-dd)}, language, sourceLanguage, partial, title, subtitle,
     * byline, description, copyright, blocks: [...], images: [{id, uuid, width, height, caption,
     * source}], tags: [...], likeVotes, hateVotes, commentsCount, listenable}; each text block is
     * {text, type, spans: [{type, start, end, url, html}]}. Parts the article lacks are left out.
     */
    public static final Function<JsonElement, Article> ARTICLE = reply -> {
        JsonObject json = reply.getAsJsonObject();
        Article article = new Article();
        article.articleId = json.get("id").getAsString();
        // The key is the same string as the article id.
        article.key = article.articleId;
        if (json.has("issue")) {
            JsonObject issue = json.getAsJsonObject("issue");
            // Once an issue object is present, both its id and title are required.
            article.issue = new Issue(issue.get("id").getAsString(), issue.get("title").getAsString());
        }
        if (json.has("source")) {
            JsonObject source = json.getAsJsonObject("source");
            article.source = new ArticleSource();
            article.source.name = string(source, "name");
            article.source.description = string(source, "description");
            article.source.avatarUrl = string(source, "avatarUrl");
            article.source.userId = string(source, "userId");
            String date = string(source, "date");
            if (date != null) {
                try {
                    // SimpleDateFormat is not thread-safe, so one is built per parse. It is
                    // lenient by default, so an out-of-range month rolls over into the next year
                    // instead of failing.
                    article.source.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
                } catch (ParseException e) {
                    // A text that doesn't match yyyy-MM-dd fails the whole mapping with an
                    // IOException, which Function.apply may throw.
                    throw new IOException("Bad article date " + date, e);
                }
            }
        }
        article.language = string(json, "language");
        article.sourceLanguage = string(json, "sourceLanguage");
        // An absent flag means false; a present JSON null makes getAsBoolean throw.
        article.partial = json.has("partial") && json.get("partial").getAsBoolean();
        article.listenable = json.has("listenable") && json.get("listenable").getAsBoolean();
        // For each of these five fields, block gives null when the field is absent or null.
        article.title = block(json.get("title"));
        article.subtitle = block(json.get("subtitle"));
        article.byline = block(json.get("byline"));
        article.description = block(json.get("description"));
        article.copyright = block(json.get("copyright"));
        if (json.has("blocks")) {
            for (JsonElement block : json.getAsJsonArray("blocks")) {
                // A JSON null inside blocks adds a null entry to the list rather than being
                // skipped.
                article.blocks.add(block(block));
            }
        }
        if (json.has("images")) {
            for (JsonElement element : json.getAsJsonArray("images")) {
                JsonObject image = element.getAsJsonObject();
                ItemView item = new ItemView();
                // The id, width and height of each image are required; uuid and source may be
                // missing and then stay null.
                item.id = image.get("id").getAsInt();
                item.uuid = string(image, "uuid");
                item.width = image.get("width").getAsInt();
                item.height = image.get("height").getAsInt();
                item.size = new content.ImageSize(item.width, item.height);
                item.caption = block(image.get("caption"));
                item.source = string(image, "source");
                article.images.add(item);
            }
        }
        if (json.has("tags")) {
            for (JsonElement tag : json.getAsJsonArray("tags")) {
                article.tags.add(tag.getAsString());
            }
        }
        // Absent counts default to 0, but a present JSON null makes getAsInt throw.
        article.likeVotes = json.has("likeVotes") ? json.get("likeVotes").getAsInt() : 0;
        article.hateVotes = json.has("hateVotes") ? json.get("hateVotes").getAsInt() : 0;
        article.commentsCount = json.has("commentsCount") ? json.get("commentsCount").getAsInt() : 0;
        return article;
    };

    /** The full profile of v2/users/{id}/full: {userId, cids: [...]}. */
    public static final Function<JsonElement, UserProfile> USER_PROFILE = reply -> {
        JsonObject json = reply.getAsJsonObject();
        UserProfile profile = new UserProfile();
        profile.userId = json.get("userId").getAsString();
        // The cids array is required: getAsJsonArray returns null when it is absent, and the loop
        // then throws.
        for (JsonElement cid : json.getAsJsonArray("cids")) {
            profile.cids.add(cid.getAsString());
        }
        return profile;
    };

    /**
     * The featured list of catalog/v1/featured: {items: [{type: "Publication" or "Document",
     * data}]}, each read by MoshiSetup's featured-content adapter.
     */
    public static final Function<JsonElement, List<FeaturedContent>> FEATURED_CONTENT = reply -> {
        List<FeaturedContent> items = new ArrayList<>();
        for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
            // Each item is written back to JSON text and parsed again by Moshi. The adapter is
            // looked up once per item.
            items.add(MoshiSetup.moshi.adapter(FeaturedContent.class).fromJson(item.toString()));
        }
        return items;
    };

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        // A missing member and an explicit JSON null both give null, so callers can't tell them
        // apart.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A text block, or null when the JSON has none. */
    private static Person block(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        JsonObject json = element.getAsJsonObject();
        Person block = new Person();
        block.text = string(json, "text");
        // A block without a type gets type 0.
        block.type = json.has("type") ? json.get("type").getAsInt() : 0;
        JsonArray spans = json.getAsJsonArray("spans");
        // Without a spans member the block keeps an empty span list.
        if (spans != null) {
            for (JsonElement spanElement : spans) {
                JsonObject span = spanElement.getAsJsonObject();
                Person.Span item = new Person.Span();
                // The span type must exactly match the name of a Person.SpanType constant. Any
                // other name makes valueOf throw IllegalArgumentException, which fails the whole
                // article.
                item.type = Person.SpanType.valueOf(span.get("type").getAsString());
                item.start = span.get("start").getAsInt();
                item.end = span.get("end").getAsInt();
                item.url = string(span, "url");
                item.html = string(span, "html");
                block.spans.add(item);
            }
        }
        return block;
    }
}
