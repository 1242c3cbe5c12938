package items;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The publications block of the home hub: the titles it shows (newspapers, or newspaperItems when
 * it has none), the latest issues loaded per title cid in cache, and the feed's articles and top
 * news. Two items are equal when everything they show is equal.
 */
public class PublicationsHubItem {
    public static final Constants Companion = new Constants();
    /** An empty item, shown while nothing is loaded. */
    public static final PublicationsHubItem DEFAULT = new PublicationsHubItem();

    /** Where the block's content comes from; also identifies the block. */
    public Object source;
    public NewspaperFilter filter;
    public String title;
    public boolean singleTitle;
    public List<HubItem.Newspaper> newspapers = new ArrayList<>();
    public List<HubItem.Newspaper> newspaperItems = new ArrayList<>();
    public Map<String, List<HubItem.Newspaper>> cache = new HashMap<>();
    public List articles = new ArrayList();
    public List topNews = new ArrayList();

    public PublicationsHubItem() {
    }

    public PublicationsHubItem(Object source, NewspaperFilter filter, List<HubItem.Newspaper> newspapers, List<HubItem.Newspaper> newspaperItems) {
        this.source = source;
        this.filter = filter;
        this.newspapers = newspapers;
        this.newspaperItems = newspaperItems;
    }

    public Object getIdObject() {
        return source;
    }

    /** Takes over everything other shows. */
    public void update(PublicationsHubItem other) {
        source = other.source;
        filter = other.filter;
        title = other.title;
        singleTitle = other.singleTitle;
        newspapers = other.newspapers;
        newspaperItems = other.newspaperItems;
        cache = other.cache;
        articles = other.articles;
        topNews = other.topNews;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PublicationsHubItem)) {
            return false;
        }
        PublicationsHubItem other = (PublicationsHubItem) o;
        return singleTitle == other.singleTitle && Objects.equals(source, other.source) && Objects.equals(filter, other.filter)
                && Objects.equals(title, other.title) && Objects.equals(newspapers, other.newspapers)
                && Objects.equals(newspaperItems, other.newspaperItems) && Objects.equals(cache, other.cache)
                && Objects.equals(articles, other.articles) && Objects.equals(topNews, other.topNews);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, filter, title, singleTitle, newspapers, newspaperItems, cache, articles, topNews);
    }

    public static final class Constants {
    }
}
