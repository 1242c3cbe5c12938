package app.links;

import com.evsanor.pressreader.android.core.layout.ArticleSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import content.ImageRef;

/**
 * One article of an issue or of the online feed. Readers and views keep the same instance and
 * update its counters and flags in place.
 */
public class Article implements ArticleEntry {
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
    /** The article's status as the last status update for it (NativeEvent) reported. */
    public int status;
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

    /** The issue the article appeared in; null for online-only articles. */
    public Issue issue;
    /** Who published the article (a publication or a user); access checks need it. */
    public ArticleSource source;
    /** The newspaper section the article sits in, or null. */
    public Tag section;
    /** Where the reader opened the article from, carried into the reading events. */
    public String origin;
    public PageInfo pageInfo;

    public Person title;
    public Person subtitle;
    public Person byline;
    public Person description;
    public Person copyright;
    /** The body blocks in reading order; never null. */
    public List<Person> blocks = new ArrayList<>();
    /** An ArrayList, never null; the reading view places them from its own copy. */
    public List<ItemView> images = new ArrayList<>();
    /** The image a list or header shows for the article, once picked; null before. */
    public ItemView coverImage;
    /** The image a list shows for the article, once resolved from its images. */
    public ItemView image;
    /** Images placed inside the text, or null. */
    public List<ImageRef> inlineImages;
    /** Never null; a Continuation link leads to the rest of the text. */
    public List<RelatedLink> links = new ArrayList<>();
    /** The words of searchText found in the text, highlighted with it; or null. */
    public List<String> searchMatches;
    /** The other articles of the group this article heads; never null. */
    public final List<Article> children = new ArrayList<>();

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

    /**
     * The title block. With nonEmpty an empty title counts as none, so a non-null result always
     * has text.
     */
    public Person getTitle(boolean nonEmpty) {
        return nonEmpty && title != null && title.isEmpty() ? null : title;
    }

    /** The title's text, or null when the article has no title. */
    public String getTitle() {
        return title != null ? title.text : null;
    }

    public Person getByline() {
        return byline;
    }

    public Person getDescription() {
        return description;
    }

    public List<Person> getBlocks() {
        return blocks;
    }

    public List<ItemView> getImages() {
        return images;
    }

    /**
     * The group this article heads: itself when includeSelf, then its children, and with
     * recursive their children in turn.
     */
    public List<Article> collectChildren(boolean includeSelf, boolean recursive) {
        List<Article> group = new ArrayList<>();
        if (includeSelf) {
            group.add(this);
        }
        for (Article child : children) {
            if (recursive) {
                group.addAll(child.collectChildren(true, true));
            } else {
                group.add(child);
            }
        }
        return group;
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

    /** The page the article is on, when its issue is in the library; null otherwise. */
    public ArticlePage getPage() {
        if (issue == null || issue.getCid() == null || issue.getDate() == null) {
            return null;
        }
        app.issue.LibraryItem item = app.di.AppComponent3.getInstance().getLibraryManager().findItem(issue.getCid(), issue.getDate());
        return item != null ? new ArticlePage(item) : null;
    }

    /** The key the article's per-option states are cached under: its id. */
    public String getArticleKey() {
        return getId();
    }

    /** Stores the reaction counts a selection reported (total, likes, hates). */
    public void setCounts(int voteCount, int likeVotes, int hateVotes) {
        setVotes(voteCount, likeVotes, hateVotes);
    }

    /** getTitle(nonEmpty) under the name the Kotlin card holders use. */
    public Person title(boolean nonEmpty) {
        return getTitle(nonEmpty);
    }

    /** The description's text, or null when the article has none. */
    public String description() {
        return description != null ? description.text : null;
    }

    /** The title block under the name the card holders read it by. */
    @Override
    public Person getHeadline(boolean nonEmpty) {
        return getTitle(nonEmpty);
    }

    /** The path naming the article in tracked screen names: its id, then its title when asked and known. */
    public ArticlePath getPath(boolean withTitle) {
        String title = withTitle ? getTitle() : null;
        return new ArticlePath("/" + getId() + (title == null || title.isEmpty() ? "" : "/" + title));
    }

    /** The path naming the article's comments in tracked screen names: its id. */
    public String getCommentsPath() {
        return getId();
    }
}
