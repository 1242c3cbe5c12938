/*
 * Part of a stand-in for the app's backend, which can't be had here: the JSON endpoints it serves
 * on loopback, each answer computed from the shipped data set (data.json) and the request.
 * Lists come as {"items": [...]}; an error is a non-2xx status with {"message": "..."}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Activation;
import backend.BackendServer.Call;
import backend.BackendServer.Failure;

final class JsonApi {
    /** Home-feed items in one preload answer. */
    private static final int PRELOAD_SIZE = 10;
    private static final String DOCUMENTS = "catalog/v1/documents/";
    private static final String USERS = "v2/users/";
    private static final String BOOKS = "v1/books/";
    private static final String COLLECTIONS = "v1/collections/";
    private static final String PUBLICATIONS = "v1/publications/";
    private static final String PROFILES = "social/profiles/";

    private final BackendServer backend;
    private final AccountApi accounts;
    private final GiftCampaigns gifts;
    /** Onboarding statuses stored with v1/onboarding/status, by account (see accountOf). */
    private final Map<String, Integer> onboarding = new HashMap<>();

    JsonApi(BackendServer backend) {
        this.backend = backend;
        accounts = new AccountApi(backend);
        gifts = new GiftCampaigns(backend);
    }

    JsonElement answer(Call call) throws Failure {
        JsonElement account = accounts.answer(call);
        if (account != null) {
            return account;
        }
        JsonElement gift = gifts.answer(call);
        if (gift != null) {
            return gift;
        }
        JsonElement auth0 = backend.auth0.answer(call);
        if (auth0 != null) {
            return auth0;
        }
        if (call.method.equals("GET") && call.path.startsWith(DOCUMENTS)) {
            return document(call.path.substring(DOCUMENTS.length()));
        }
        if (call.method.equals("GET") && call.path.startsWith(USERS) && call.path.endsWith("/full")) {
            return userProfile(call.path.substring(USERS.length(), call.path.length() - "/full".length()));
        }
        if (call.method.equals("GET") && call.path.startsWith(PROFILES) && call.path.endsWith("/full")) {
            return followStatus(call, call.path.substring(PROFILES.length(), call.path.length() - "/full".length()));
        }
        if (call.method.equals("GET") && call.path.startsWith(BOOKS) && call.path.indexOf('/', BOOKS.length()) < 0) {
            return book(call.path.substring(BOOKS.length()));
        }
        if (call.path.contains("/license") || call.path.equals("v1/licenses/effective")) {
            throw refusedLicence(call.path);
        }
        if (call.method.equals("GET") && call.path.startsWith(COLLECTIONS) && call.path.endsWith("/items")) {
            return collectionItems(call, call.path.substring(COLLECTIONS.length(), call.path.length() - "/items".length()));
        }
        if (call.method.equals("POST") && call.path.startsWith(COLLECTIONS) && call.path.endsWith("/items")) {
            return addToCollection(call, call.path.substring(COLLECTIONS.length(), call.path.length() - "/items".length()));
        }
        if (call.method.equals("DELETE") && call.path.startsWith(COLLECTIONS) && call.path.endsWith("/items")) {
            return removeFromCollection(call, call.path.substring(COLLECTIONS.length(), call.path.length() - "/items".length()));
        }
        if (call.path.startsWith(PUBLICATIONS) && call.path.endsWith("/follow")) {
            return follow(call, call.path.substring(PUBLICATIONS.length(), call.path.length() - "/follow".length()));
        }
        switch (call.method + " " + call.path) {
            case "POST v1/books/search":
                return bookSearch(searchOf(call), pageOf(call));
            case "POST v1/books/search/continue":
                return bookSearch(continued(call.bodyValue("continuationToken")), pageOf(call));
            case "GET v1/homefeed/items":
                return homeFeedItems(call);
            case "GET preload":
                return preload(call);
            case "PUT v1/homefeed/token":
                return setHomeFeedToken(call);
            case "GET catalog/v1/featured":
                return featured(call);
            case "GET v1/collections":
                return collections(call);
            case "GET v2/search":
                return search(call);
            case "GET catalog/search":
                return publicationSearch(call);
            case "GET v1/interests/search":
                return interestSearch(call);
            case "GET fts/GetRecommendation":
                return recommendations(call);
            case "GET fts/GetHistory":
                return history(call);
            case "GET fts/RemoveHistory":
                return removeHistory(call);
            case "GET articles/GetArticle":
                return fullArticle(call);
            case "GET social/vote":
                return vote(call);
            case "GET v1/accounts/current":
                return currentAccount(call);
            case "GET v1/onboarding/status":
                return onboardingStatus(call);
            case "PUT v1/onboarding/status":
                return setOnboardingStatus(call);
            case "GET v1/kym/config":
                return kymConfig();
            case "GET v1/kym/track":
                return kymTrack(call);
            case "POST SponsorshipManager/SetHotzoneStatus":
                return setHotzoneStatus(call);
            case "POST hotspot/register":
                return registerWithHotzone(call);
            default:
                throw new Failure(404, "No endpoint " + call.method + " " + call.path);
        }
    }

    /**
     * A page of the home feed. The token is a feed item's id (none: the feed's start); direction 0
     * reads the items after it, 1 the items before it; include adds the token's own item; limit
     * caps the page. injectArticleId puts that article first. The answer's token is the last item
     * read in that direction, to pass to the next call; hasMore tells whether items remain.
     */
    private JsonObject homeFeedItems(Call call) throws Failure {
        int direction = call.intParam("direction", 0);
        if (direction != 0 && direction != 1) {
            throw new Failure(400, "direction must be 0 or 1: " + direction);
        }
        int limit = call.intParam("limit", PRELOAD_SIZE);
        if (limit < 1) {
            throw new Failure(400, "limit must be positive: " + limit);
        }
        return feedPage(call.params.get("token"), direction, limit,
                Boolean.parseBoolean(call.params.get("include")), call.params.get("injectArticleId"));
    }

    /** The first feed page from the position the client stored with v1/homefeed/token. */
    private JsonObject preload(Call call) throws Failure {
        String token = call.activation == null ? null : call.activation.feedToken;
        return feedPage(token, 0, PRELOAD_SIZE, token != null, null);
    }

    private JsonObject setHomeFeedToken(Call call) throws Failure {
        Activation activation = call.requireActivation();
        String token = call.bodyValue("token");
        if (token == null) {
            throw new Failure(400, "Missing token");
        }
        BackendServer.find(backend.data.getAsJsonArray("homefeed"), "id", token, "home-feed item");
        activation.feedToken = token;
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
    }

    private JsonObject feedPage(String token, int direction, int limit, boolean include, String injectArticleId)
            throws Failure {
        JsonArray feed = backend.data.getAsJsonArray("homefeed");
        int at = -1;
        if (token != null && !token.isEmpty()) {
            at = indexOf(feed, BackendServer.find(feed, "id", token, "home-feed item"));
        }
        int from;
        int to;
        if (direction == 0) {
            from = at < 0 ? 0 : include ? at : at + 1;
            to = Math.min(feed.size(), from + limit);
        } else {
            to = at < 0 ? 0 : include ? at + 1 : at;
            from = Math.max(0, to - limit);
        }
        JsonArray items = new JsonArray();
        if (injectArticleId != null && !injectArticleId.isEmpty()) {
            items.add(articleItem(injectArticleId, article(injectArticleId)));
        }
        for (int i = from; i < to; i++) {
            JsonObject entry = feed.get(i).getAsJsonObject();
            String id = entry.get("id").getAsString();
            if (entry.has("article")) {
                String articleId = entry.get("article").getAsString();
                if (!articleId.equals(injectArticleId)) {
                    items.add(articleItem(id, article(articleId)));
                }
            } else if (entry.has("gift")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("type", "gift");
                item.add("gift", gifts.card(entry.get("gift").getAsString()));
                items.add(item);
            } else {
                JsonObject issue = entry.getAsJsonObject("issue");
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                // A page set is pages of an issue that the entry lists.
                item.addProperty("type", issue.has("pages") ? "pageSet" : "issue");
                item.add("issue", issue(issue.get("cid").getAsString(), issue.get("date").getAsString()));
                if (issue.has("pages")) {
                    item.add("pages", issue.get("pages"));
                }
                items.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        String next = from < to ? feed.get(direction == 0 ? to - 1 : from).getAsJsonObject().get("id").getAsString() : token;
        page.addProperty("token", next);
        page.addProperty("hasMore", direction == 0 ? to < feed.size() : from > 0);
        return page;
    }

    private static int indexOf(JsonArray array, JsonObject element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject articleItem(String id, JsonObject article) throws Failure {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", "article");
        item.add("article", articleAnswer(article));
        return item;
    }

    private JsonObject article(String id) throws Failure {
        return BackendServer.find(backend.data.getAsJsonArray("articles"), "id", id, "article");
    }

    private JsonObject publication(String cid) throws Failure {
        return BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid, "publication");
    }

    /** An issue: its id, its publication's cid, name and kind, its date and page count. */
    private JsonObject issue(String cid, String date) throws Failure {
        JsonObject publication = publication(cid);
        JsonObject found = BackendServer.find(publication.getAsJsonArray("issues"), "date", date, "issue of " + cid + " on");
        JsonObject issue = new JsonObject();
        issue.addProperty("id", IssueFiles.issueId(cid, date));
        issue.addProperty("cid", cid);
        issue.addProperty("title", publication.get("name").getAsString());
        issue.addProperty("kind", publication.get("kind").getAsString());
        issue.addProperty("date", date);
        issue.addProperty("pages", found.get("pages").getAsInt());
        return issue;
    }

    /**
     * The article collections of one title (newspaperId) or of the title of an issue (issueId, whose
     * first four characters are the cid), as an array; no known title gives none.
     */
    private JsonArray collections(Call call) {
        String cid = call.params.getOrDefault("newspaperId", "");
        String issueId = call.params.getOrDefault("issueId", "");
        JsonArray answer = new JsonArray();
        for (JsonElement element : backend.data.getAsJsonArray("publications")) {
            JsonObject publication = element.getAsJsonObject();
            String own = publication.get("cid").getAsString();
            boolean named = own.equals(cid) || issueId.startsWith(own);
            if (named && publication.has("collections")) {
                answer.addAll(publication.getAsJsonArray("collections"));
            }
        }
        return answer;
    }

    /**
     * Puts the article (articleId) into the caller's collection: the answer is the collection with
     * the ids of its articles. An article the data set doesn't hold answers 404.
     */
    private JsonObject addToCollection(Call call, String collectionId) throws Failure {
        Activation activation = call.requireActivation();
        String articleId = call.param("articleId");
        article(articleId);
        Set<String> items = activation.collectionItems.computeIfAbsent(collectionId, id -> new LinkedHashSet<>());
        items.add(articleId);
        return collection(collectionId, items);
    }

    /** A collection's answer: its id and the ids of the articles it holds. */
    private static JsonObject collection(String collectionId, Set<String> items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", collectionId);
        JsonArray ids = new JsonArray();
        items.forEach(ids::add);
        answer.add("items", ids);
        return answer;
    }

    /**
     * Takes the article (articleId) out of the caller's collection: the answer is the collection with
     * the ids of the articles left. An article the collection doesn't hold answers 404.
     */
    private JsonObject removeFromCollection(Call call, String collectionId) throws Failure {
        Activation activation = call.requireActivation();
        String articleId = call.param("articleId");
        Set<String> items = activation.collectionItems.getOrDefault(collectionId, new LinkedHashSet<>());
        if (!items.remove(articleId)) {
            throw new Failure(404, "Collection " + collectionId + " holds no article " + articleId);
        }
        return collection(collectionId, items);
    }

    /**
     * The articles of a collection, as articles/GetArticle gives them: a title's collection those the
     * data set puts in it, else the caller's own collection (such as read-later) those it put in.
     */
    private JsonObject collectionItems(Call call, String collectionId) throws Failure {
        JsonArray ids = backend.data.getAsJsonObject("collectionItems").getAsJsonArray(collectionId);
        if (ids == null) {
            ids = new JsonArray();
            call.requireActivation().collectionItems.getOrDefault(collectionId, new LinkedHashSet<>()).forEach(ids::add);
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            items.add(articleAnswer(article(id.getAsString())));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** PUT follows the publication for the caller, DELETE stops following it; the answer tells which holds now. */
    private JsonObject follow(Call call, String cid) throws Failure {
        Activation activation = call.requireActivation();
        publication(cid);
        if (call.method.equals("PUT")) {
            activation.followed.add(cid);
        } else if (call.method.equals("DELETE")) {
            activation.followed.remove(cid);
        } else {
            throw new Failure(405, "PUT or DELETE " + call.path);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("publicationId", cid);
        answer.addProperty("followed", activation.followed.contains(cid));
        return answer;
    }

    /**
     * The featured publications of the caller's service (without one, the first service), up to
     * limit; while the caller is in a hot zone (its last get-hotspot-status found one), the zone's title.
     */
    private JsonObject featured(Call call) throws Failure {
        JsonObject service = call.activation != null ? call.activation.service
                : backend.data.getAsJsonArray("services").get(0).getAsJsonObject();
        int limit = call.intParam("limit", Integer.MAX_VALUE);
        JsonArray featured = service.getAsJsonArray("featured");
        if (call.activation != null && call.activation.hotzone != null) {
            featured = new JsonArray();
            featured.add(call.activation.hotzone.get("cid"));
        }
        JsonArray items = new JsonArray();
        for (JsonElement cid : featured) {
            if (items.size() >= limit) {
                break;
            }
            publication(cid.getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("cid", cid.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("type", "Publication");
            item.add("data", data);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * The article the key names, as the app reads it (app.api.ResponseMappers.ARTICLE): its issue,
     * its publication as the source (user id = cid), the title, the summary as description, the
     * body's paragraphs as blocks, and the vote counts, and the languages it is offered in
     * (translation); with lng, the data set's translation into that language.
     */
    private JsonObject fullArticle(Call call) throws Failure {
        JsonObject answer = articleAnswer(article(call.param("key")));
        String lng = call.params.get("lng");
        return lng == null ? answer : translated(answer, article(call.param("key")), lng);
    }

    /** GetArticle's answer in the language lng asks for: the data set's translation of the article (404 when it has none). */
    private static JsonObject translated(JsonObject answer, JsonObject article, String lng) throws Failure {
        JsonObject translation = article.has("translations") ? article.getAsJsonObject("translations").getAsJsonObject(lng) : null;
        if (translation == null) {
            throw new Failure(404, "No " + lng + " translation of article " + article.get("id").getAsString());
        }
        answer.addProperty("language", lng);
        answer.add("title", textBlock(translation.get("title").getAsString()));
        answer.add("description", textBlock(translation.get("summary").getAsString()));
        return answer;
    }

    /** An article of the data set in the app's article form (a feed item's article and GetArticle's answer). */
    private JsonObject articleAnswer(JsonObject article) throws Failure {
        String cid = article.get("cid").getAsString();
        JsonObject publication = publication(cid);
        String date = article.get("issueDate").getAsString();
        JsonObject issue = new JsonObject();
        issue.addProperty("id", cid + date.replace("-", ""));
        issue.addProperty("title", publication.get("name").getAsString());
        JsonObject source = new JsonObject();
        source.addProperty("name", publication.get("name").getAsString());
        source.addProperty("userId", cid);
        source.addProperty("date", date);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", article.get("id").getAsString());
        answer.add("issue", issue);
        answer.add("source", source);
        answer.addProperty("language", publication.get("language").getAsString());
        answer.addProperty("sourceLanguage", publication.get("language").getAsString());
        // The languages the service offers the article in besides its own: {code: name}.
        JsonObject languages = new JsonObject();
        for (Map.Entry<String, JsonElement> language : backend.data.getAsJsonObject("translationLanguages").entrySet()) {
            if (!language.getKey().equals(publication.get("language").getAsString())) {
                languages.add(language.getKey(), language.getValue());
            }
        }
        answer.add("translation", languages);
        answer.add("title", textBlock(article.get("title").getAsString()));
        answer.add("description", textBlock(article.get("summary").getAsString()));
        if (article.has("body")) {
            // The article's text, a block per paragraph of the data set's body.
            JsonArray blocks = new JsonArray();
            article.getAsJsonArray("body").forEach(paragraph -> blocks.add(textBlock(paragraph.getAsString())));
            answer.add("blocks", blocks);
        }
        answer.addProperty("likeVotes", article.get("likeVotes").getAsInt());
        answer.addProperty("hateVotes", article.get("hateVotes").getAsInt());
        answer.addProperty("listenable", article.has("listenable") && article.get("listenable").getAsBoolean());
        if (article.has("tags")) {
            answer.add("tags", article.getAsJsonArray("tags"));
        }
        if (article.has("images")) {
            // Each image as the app reads it, its caption a text block; v1/images/{uuid} serves it.
            JsonArray images = new JsonArray();
            for (JsonElement element : article.getAsJsonArray("images")) {
                JsonObject image = element.getAsJsonObject().deepCopy();
                image.add("caption", textBlock(image.get("caption").getAsString()));
                images.add(image);
            }
            answer.add("images", images);
        }
        return answer;
    }

    private static JsonObject textBlock(String text) {
        JsonObject block = new JsonObject();
        block.addProperty("text", text);
        return block;
    }

    /** A publication's profile as an article source: {userId, cids: [its cid]}; unknown ids answer 404. */
    private JsonObject userProfile(String userId) throws Failure {
        publication(userId);
        JsonArray cids = new JsonArray();
        cids.add(userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", userId);
        answer.add("cids", cids);
        return answer;
    }

    /** A publication's profile as the caller sees it: {isMe, isPrivate, isFollowing} (followed with v1/publications/{cid}/follow); unknown ids answer 404. */
    private JsonObject followStatus(Call call, String userId) throws Failure {
        publication(userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("isMe", false);
        answer.addProperty("isPrivate", false);
        answer.addProperty("isFollowing", call.activation != null && call.activation.followed.contains(userId));
        return answer;
    }

    /** {id, title, thumbnail: {imageId}}; an unknown or non-numeric id answers 404. */
    private JsonObject document(String id) throws Failure {
        return BackendServer.find(backend.data.getAsJsonArray("documents"), "id", id, "document").deepCopy();
    }

    /**
     * The articles whose title or summary holds the Query (case-insensitive), as feed items
     * {id, type "article", article}; SortOrder "Date" puts the newest issue first, otherwise the
     * data set's order stands. ContinuationToken is the offset of the page and Limit its size; the
     * answer's continuationToken is the offset of the next page, queryTokens the query's words.
     * A user's query joins their history (see remember).
     */
    private JsonObject search(Call call) throws Failure {
        String query = call.param("Query").trim().toLowerCase(Locale.ROOT);
        if (call.activation != null && call.activation.user != null && !query.isEmpty()) {
            remember(call.activation.user, call.param("Query").trim());
        }
        int offset = call.intParam("ContinuationToken", 0);
        int limit = call.intParam("Limit", PRELOAD_SIZE);
        if (offset < 0 || limit < 1) {
            throw new Failure(400, "bad page: ContinuationToken " + offset + ", Limit " + limit);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            // The full text holds the article's tags (its sections), so a section's search finds them.
            String text = (article.get("title").getAsString() + "\n" + article.get("summary").getAsString()
                    + (article.has("tags") ? "\n" + article.getAsJsonArray("tags") : "")).toLowerCase(Locale.ROOT);
            if (text.contains(query)) {
                found.add(article);
            }
        }
        if ("Date".equals(call.params.get("SortOrder"))) {
            found.sort(Comparator.comparing((JsonObject article) -> article.get("issueDate").getAsString()).reversed());
        }
        JsonArray items = new JsonArray();
        int end = Math.min(found.size(), offset + limit);
        for (int i = offset; i < end; i++) {
            JsonObject article = found.get(i);
            items.add(articleItem(article.get("id").getAsString(), article));
        }
        JsonArray tokens = new JsonArray();
        for (String token : query.split("\\s+")) {
            if (!token.isEmpty()) {
                tokens.add(token);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("continuationToken", Math.max(offset, end));
        answer.add("queryTokens", tokens);
        return answer;
    }

    /**
     * One page of the publications whose name holds the query (case-insensitive), as {items:
     * [{cid}]}: offset and limit pick the page; sort Alphabet orders them by name, PublishingDate
     * by their latest issue (newest first), Relevance keeps the data set's order.
     */
    private JsonObject publicationSearch(Call call) throws Failure {
        String query = call.param("query").trim().toLowerCase(Locale.ROOT);
        String sort = call.params.getOrDefault("sort", "Relevance");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.data.getAsJsonArray("publications")) {
            if (element.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(element.getAsJsonObject());
            }
        }
        if (sort.equals("Alphabet")) {
            found.sort(Comparator.comparing((JsonObject publication) -> publication.get("name").getAsString()));
        } else if (sort.equals("PublishingDate")) {
            found.sort(Comparator.comparing(JsonApi::latestIssue).reversed());
        } else if (!sort.equals("Relevance")) {
            throw new Failure(400, "Unknown sort " + sort);
        }
        JsonArray items = new JsonArray();
        for (JsonObject publication : page(found, call)) {
            JsonObject item = new JsonObject();
            item.add("cid", publication.get("cid"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The date of a publication's latest issue (yyyy-MM-dd). */
    private static String latestIssue(JsonObject publication) {
        String latest = "";
        for (JsonElement issue : publication.getAsJsonArray("issues")) {
            String date = issue.getAsJsonObject().get("date").getAsString();
            latest = date.compareTo(latest) > 0 ? date : latest;
        }
        return latest;
    }

    /** One page of the interests whose name holds the query (case-insensitive), as {items: [{id, name, description, imageId}]}. */
    private JsonObject interestSearch(Call call) throws Failure {
        String query = call.param("query").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.data.getAsJsonArray("interests")) {
            if (element.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(element.getAsJsonObject());
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject interest : page(found, call)) {
            items.add(interest);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The rows from the call's offset, at most its limit of them; a negative offset or a limit below 1 answers 400. */
    private static List<JsonObject> page(List<JsonObject> rows, Call call) throws Failure {
        int offset = call.intParam("offset", 0);
        int limit = call.intParam("limit", 20);
        if (offset < 0 || limit < 1) {
            throw new Failure(400, "bad page: offset " + offset + ", limit " + limit);
        }
        return rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + limit));
    }

    /** Publication names and article titles that hold the pattern, up to rowCount, as strings. */
    private JsonObject recommendations(Call call) throws Failure {
        String pattern = call.param("pattern").toLowerCase(Locale.ROOT);
        int rowCount = call.intParam("rowCount", 10);
        Set<String> terms = new LinkedHashSet<>();
        for (JsonElement publication : backend.data.getAsJsonArray("publications")) {
            terms.add(publication.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement article : backend.data.getAsJsonArray("articles")) {
            terms.add(article.getAsJsonObject().get("title").getAsString());
        }
        JsonArray items = new JsonArray();
        for (String term : terms) {
            if (items.size() < rowCount && term.toLowerCase(Locale.ROOT).contains(pattern)) {
                items.add(term);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The user's past searches in SearchArea that hold the pattern, up to rowCount: {text, searchArea}. */
    private JsonObject history(Call call) throws Failure {
        Activation activation = call.requireActivation();
        int area = call.intParam("SearchArea");
        String pattern = call.params.getOrDefault("pattern", "").toLowerCase(Locale.ROOT);
        int rowCount = call.intParam("rowCount", 10);
        JsonArray items = new JsonArray();
        if (activation.user != null) {
            for (JsonElement entry : activation.user.getAsJsonArray("history")) {
                JsonObject search = entry.getAsJsonObject();
                if (items.size() < rowCount && search.get("searchArea").getAsInt() == area
                        && search.get("text").getAsString().toLowerCase(Locale.ROOT).contains(pattern)) {
                    items.add(search.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * Puts the article search's text first in the user's history under SearchArea 0 (the area the
     * search screen reads; v2/search names none), dropping an earlier entry of the same text.
     */
    private static void remember(JsonObject user, String text) {
        JsonArray history = new JsonArray();
        JsonObject search = new JsonObject();
        search.addProperty("text", text);
        search.addProperty("searchArea", 0);
        history.add(search);
        for (JsonElement entry : user.getAsJsonArray("history")) {
            JsonObject past = entry.getAsJsonObject();
            if (past.get("searchArea").getAsInt() != 0 || !past.get("text").getAsString().equalsIgnoreCase(text)) {
                history.add(past);
            }
        }
        user.add("history", history);
    }

    /** Drops the user's past searches in SearchArea; answers {removed: count}. */
    private JsonObject removeHistory(Call call) throws Failure {
        Activation activation = call.requireActivation();
        int area = call.intParam("SearchArea");
        int removed = 0;
        if (activation.user != null) {
            Iterator<JsonElement> entries = activation.user.getAsJsonArray("history").iterator();
            while (entries.hasNext()) {
                if (entries.next().getAsJsonObject().get("searchArea").getAsInt() == area) {
                    entries.remove();
                    removed++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("removed", removed);
        return answer;
    }

    /** vote 1 likes the article, -1 dislikes it; answers the new counts {LikeItVotes, HateItVotes}. */
    private JsonObject vote(Call call) throws Failure {
        call.requireActivation();
        JsonObject article = article(call.param("id"));
        int vote = call.intParam("vote", 0);
        String counter = vote == 1 ? "likeVotes" : vote == -1 ? "hateVotes" : null;
        if (counter == null) {
            throw new Failure(400, "vote must be 1 or -1: " + vote);
        }
        article.addProperty(counter, article.get(counter).getAsInt() + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("LikeItVotes", article.get("likeVotes").getAsInt());
        answer.addProperty("HateItVotes", article.get("hateVotes").getAsInt());
        return answer;
    }

    /** The account of the activation: service, user name, whether it is a registered user, and the profile. */
    private JsonObject currentAccount(Call call) throws Failure {
        Activation activation = call.requireActivation();
        JsonObject answer = new JsonObject();
        answer.addProperty("serviceName", activation.service.get("name").getAsString());
        answer.addProperty("userName", activation.userName);
        answer.addProperty("registered", activation.user != null);
        if (activation.user != null) {
            for (String key : new String[] {"logonName", "firstName", "lastName", "accountNumber", "email", "nickname",
                    "newsDigestSubscribed", "offersSubscribed", "photoUrl"}) {
                answer.add(key, activation.user.get(key));
            }
        }
        return answer;
    }

    /**
     * {status} of the caller's account, or of the account userId names: 0 not completed (where every
     * account starts), 1 completed, 2 cancelled or aborted.
     */
    private JsonObject onboardingStatus(Call call) throws Failure {
        String account = call.params.getOrDefault("userId", accountOf(call.requireActivation()));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", onboarding.getOrDefault(account, 0));
        return answer;
    }

    /** Stores the body's status (0, 1 or 2) for the caller's account; answers it back. */
    private JsonObject setOnboardingStatus(Call call) throws Failure {
        String account = accountOf(call.requireActivation());
        String value = call.bodyValue("status");
        if (!"0".equals(value) && !"1".equals(value) && !"2".equals(value)) {
            throw new Failure(400, "status must be 0, 1 or 2: " + value);
        }
        onboarding.put(account, Integer.parseInt(value));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", Integer.parseInt(value));
        return answer;
    }

    /** A user's account number, or for a device account its activation number. */
    private static String accountOf(Activation activation) {
        return activation.user != null ? activation.user.get("accountNumber").getAsString() : activation.number;
    }

    /** A book of the data set by its id; an unknown id answers 404. */
    private JsonObject book(String id) throws Failure {
        for (JsonElement element : backend.data.getAsJsonArray("books")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(404, "No book " + id);
    }

    /**
     * The licence server's part: it issues, renews and reports no licence, so every licence call
     * (a content's licence, a book's renewal or effective licence, the effective licences) is
     * refused with the reason; an unknown book or content answers 404.
     */
    private Failure refusedLicence(String path) {
        String[] parts = path.split("/");
        if (parts.length > 3 && (parts[1].equals("books") || parts[1].equals("content"))) {
            String field = parts[1].equals("books") ? "id" : "content";
            boolean known = false;
            for (JsonElement element : backend.data.getAsJsonArray("books")) {
                JsonObject book = element.getAsJsonObject();
                JsonElement value = field.equals("id") ? book.get("id") : book.getAsJsonObject("content").get("id");
                known |= value.getAsString().equals(parts[2]) || field.equals("content") && book.has("downloadContent")
                        && book.getAsJsonObject("downloadContent").get("id").getAsString().equals(parts[2]);
            }
            if (!known) {
                return new Failure(404, "No " + (field.equals("id") ? "book " : "content ") + parts[2]);
            }
            return new Failure(403, "The licence server refuses " + parts[2] + ": no licence is issued on this server");
        }
        return new Failure(403, "The licence server refuses: no licence is issued on this server");
    }

    /**
     * The books search a request body asks for: its text (searchQuery), shelves (flag), category
     * ids (categories) and languages, from the first book on.
     */
    private static JsonObject searchOf(Call call) throws Failure {
        JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(call.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "The body is not a JSON object");
        }
        JsonObject search = new JsonObject();
        JsonElement query = body.get("searchQuery");
        search.addProperty("query", query == null || query.isJsonNull() ? "" : query.getAsString());
        for (String name : new String[] {"flag", "categories", "languages"}) {
            JsonElement list = body.get(name);
            search.add(name, list != null && list.isJsonArray() ? list : new JsonArray());
        }
        search.addProperty("offset", 0);
        return search;
    }

    /** The search a continuation token stands for (a token this server gave), from its next book on. */
    private static JsonObject continued(String token) throws Failure {
        try {
            JsonObject search = com.google.gson.JsonParser.parseString(token).getAsJsonObject();
            search.get("offset").getAsInt();
            return search;
        } catch (RuntimeException e) {
            throw new Failure(400, "Unknown continuation token: " + token);
        }
    }

    /**
     * One page of the books whose title holds the query (empty: all books), that sit on every
     * shelf asked for and in one of the categories and languages asked for (none asked: any). The
     * page holds pageNumber books from the search's offset (the app sends its page size there);
     * metadata.totalCount counts the books found and metadata.aggregates the languages and
     * categories of those books with their counts. The continuation token stands for the same
     * search from the next book, and is absent on the last page.
     */
    private JsonObject bookSearch(JsonObject search, int size) {
        String text = search.get("query").getAsString().trim().toLowerCase(Locale.ROOT);
        Set<String> shelves = strings(search.getAsJsonArray("flag"));
        Set<String> categories = strings(search.getAsJsonArray("categories"));
        Set<String> languages = strings(search.getAsJsonArray("languages"));
        List<JsonObject> found = new ArrayList<>();
        Map<String, JsonObject> categoryCounts = new java.util.LinkedHashMap<>();
        Map<String, JsonObject> languageCounts = new java.util.LinkedHashMap<>();
        for (JsonElement element : backend.data.getAsJsonArray("books")) {
            JsonObject book = element.getAsJsonObject();
            JsonArray bookCategories = book.has("categories") ? book.getAsJsonArray("categories") : new JsonArray();
            Set<String> categoryIds = new LinkedHashSet<>();
            for (JsonElement category : bookCategories) {
                categoryIds.add(category.getAsJsonObject().get("id").getAsString());
            }
            String language = book.get("language").getAsString();
            if (!book.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                    || !strings(book.getAsJsonArray("shelves")).containsAll(shelves)
                    || !categories.isEmpty() && java.util.Collections.disjoint(categories, categoryIds)
                    || !languages.isEmpty() && !languages.contains(language)) {
                continue;
            }
            found.add(book);
            for (JsonElement category : bookCategories) {
                count(categoryCounts, category.getAsJsonObject().get("id").getAsString(), category.getAsJsonObject());
            }
            JsonObject languageData = new JsonObject();
            languageData.addProperty("code", language);
            languageData.addProperty("name", backend.data.getAsJsonObject("bookLanguages").get(language).getAsString());
            count(languageCounts, language, languageData);
        }
        int offset = search.get("offset").getAsInt();
        int end = Math.min(found.size(), offset + size);
        JsonArray items = new JsonArray();
        for (int i = offset; i < end; i++) {
            items.add(found.get(i));
        }
        JsonObject aggregates = new JsonObject();
        aggregates.add("languages", counted(languageCounts));
        aggregates.add("categories", counted(categoryCounts));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("totalCount", found.size());
        metadata.add("aggregates", aggregates);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.add("metadata", metadata);
        if (end < found.size()) {
            JsonObject next = search.deepCopy();
            next.addProperty("offset", end);
            answer.addProperty("continuationToken", next.toString());
        }
        return answer;
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement value : array) {
            values.add(value.getAsString());
        }
        return values;
    }

    /** One more book for the aggregate entry of key, made as {data, count: 0} on first sight. */
    private static void count(Map<String, JsonObject> counts, String key, JsonObject data) {
        JsonObject entry = counts.computeIfAbsent(key, unused -> {
            JsonObject made = new JsonObject();
            made.add("data", data);
            made.addProperty("count", 0);
            return made;
        });
        entry.addProperty("count", entry.get("count").getAsInt() + 1);
    }

    private static JsonArray counted(Map<String, JsonObject> counts) {
        JsonArray array = new JsonArray();
        counts.values().forEach(array::add);
        return array;
    }

    /** The pageNumber of a books search body: how many books the page holds. */
    private static int pageOf(Call call) throws Failure {
        String value = call.bodyValue("pageNumber");
        try {
            int page = value == null ? 0 : Integer.parseInt(value);
            if (page < 0) {
                throw new Failure(400, "pageNumber must not be negative: " + value);
            }
            return page;
        } catch (NumberFormatException e) {
            throw new Failure(400, "pageNumber is not a number: " + value);
        }
    }

    /** The KYM analytics settings of the data set, with the tracking URL of this server. */
    private JsonObject kymConfig() {
        JsonObject config = backend.data.getAsJsonObject("kym").deepCopy();
        config.addProperty("trackingUrl", backend.url() + "v1/kym/track");
        return config;
    }

    /**
     * Keeps one KYM event (download or read) of an issue of the data set (its issue id as
     * get-library hands it out), with its value; another event name answers 400, an unknown issue 404.
     */
    private JsonObject kymTrack(Call call) throws Failure {
        String event = call.param("event");
        if (!event.equals("download") && !event.equals("read")) {
            throw new Failure(400, "Unknown KYM event " + event);
        }
        String issue = call.param("issue");
        backend.issueFiles.issue(issue);
        backend.kymEvents.add(event + " " + issue + " " + call.params.get("value"));
        return new JsonObject();
    }

    /**
     * Registers the token with the hot zone hotspotId names for the activation; a zone that is
     * not the one the device is in answers 404.
     */
    private JsonObject registerWithHotzone(Call call) throws Failure {
        Activation activation = call.requireActivation();
        String zone = call.param("hotspotId");
        if (activation.hotzone == null || !activation.hotzone.get("id").getAsString().equals(zone)) {
            throw new Failure(404, "Not in the hot zone " + zone);
        }
        activation.hotzoneTokens.computeIfAbsent(zone, id -> new java.util.LinkedHashSet<>()).add(call.param("token"));
        return new JsonObject();
    }

    /**
     * Turns the activation's hot zones on or off ({"enabled": true or false}); while they are off,
     * get-hotspot-status finds the device in none. A body without a true or false answers 400.
     */
    private JsonObject setHotzoneStatus(Call call) throws Failure {
        Activation activation = call.requireActivation();
        String enabled = call.bodyValue("enabled");
        if (!"true".equals(enabled) && !"false".equals(enabled)) {
            throw new Failure(400, "enabled must be true or false: " + enabled);
        }
        activation.hotzonesOff = enabled.equals("false");
        return new JsonObject();
    }
}
