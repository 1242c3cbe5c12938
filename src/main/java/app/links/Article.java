package app.links;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One article of an issue or of the online feed. Readers and views keep the same instance and
 * update its counters and flags in place.
 */
public class Article {
    /** The server's article id; layout articles get it only once the issue's stats arrive. */
    public String articleId;
    /** The article's own key, which also tags its page in the article pager. */
    public String key;
    public String issueId;
    /** Language codes of the text as shown and of the original text. */
    public String language;
    public String sourceLanguage;
    /** True when only part of the text is held locally; the full article is then loaded. */
    public boolean partial;
    public int pageNumber;

    public int commentsCount;
    public int moreArticlesCount;
    /** Offline actions on this article that still wait to be sent. */
    public int pendingCount;
    public int voteCount;
    public int likeVotes;
    public int hateVotes;

    /** Ids of the collections holding this article; never null. */
    public final HashSet<String> collections = new HashSet<>();
    /** Names of the collections holding this article, or null. */
    public HashSet<String> collectionNames;
    /** Reference of the read-later entry while the article is saved there, else null. */
    public String collectionId;
    public String collectionName;

    /** Null when the article has no related stories. */
    public ArrayList<Article> relatedArticles;
    /** Never null; empty when the article has no tags. */
    public final List<String> tags = new ArrayList<>();
    public List<String> hashtags;

    public String label;
    /** The search text this article was found by, or null. */
    public String searchText;
    public String slug;
    public String date;

    public boolean listenable;
    public boolean highlighted;
    public boolean groupHighlighted;

    /**
     * The server id, else the key, else "0"; never null.
     */
    public String getId() {
        if (articleId != null) {
            return articleId;
        }
        if (key != null) {
            return key;
        }
        return "0";
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getSlug() {
        return slug;
    }

    public String getDate() {
        return date;
    }

    /**
     * A partial article has only part of its text.
     */
    public boolean hasFullContent() {
        return !partial;
    }

    /**
     * Comments are tied to the server's article id, so only articles that have one take comments.
     */
    public boolean isCommentable() {
        return articleId != null;
    }

    /**
     * Stores the vote count and the like and hate counts together.
     */
    public void setVotes(int voteCount, int likeVotes, int hateVotes) {
        this.voteCount = voteCount;
        this.likeVotes = likeVotes;
        this.hateVotes = hateVotes;
    }
}
