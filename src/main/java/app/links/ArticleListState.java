package app.links;

import android.sax.RootElement;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import a3.ArticleListLoader;
import app.issue.LibraryItem;
import logging.Logger2;

/**
 * The articles of one downloaded issue as its layout lists them: the top-level articles by key,
 * in page order; grouped articles hang off their group's first article.
 */
public final class ArticleListState {
    /**
     * The entry of the layout archive (the issue's downloaded "layout" file) that lists the
     * articles: a DocumentInfo element in the http://tempuri.org/ namespace holding the Pages
     * element that ArticleListLoader reads, as the activation response does.
     */
    public static final String LAYOUT_ENTRY = "layout.xml";

    public final LibraryItem item;
    public final LinkedHashMap<String, Article> articles = new LinkedHashMap<>();

    public ArticleListState(LibraryItem item) {
        this.item = item;
    }

    /** The item's articles read from its layout file; null when it has no readable layout. */
    public static ArticleListState load(LibraryItem item) {
        File file = item.getLayoutFile();
        if (!item.isValidZip(file)) {
            return null;
        }
        ArticleListState state = new ArticleListState(item);
        RootElement root = new RootElement(ArticleListLoader.NAMESPACE, "DocumentInfo");
        new ArticleListLoader(state, root.getChild(ArticleListLoader.NAMESPACE, "Pages"));
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(LAYOUT_ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                // The same SAX reader as the XML commands' replies (app.api.ApiRequest).
                javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
                reader.setContentHandler(root.getContentHandler());
                reader.parse(new org.xml.sax.InputSource(in));
            }
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        }
        return state;
    }

    public boolean hasArticles() {
        return !articles.isEmpty();
    }

    public List<Article> getArticles() {
        return getArticles(false);
    }

    /** The top-level articles, followed in each group by its other articles when withGroups. */
    public List<Article> getArticles(boolean withGroups) {
        if (!withGroups) {
            return new ArrayList<>(articles.values());
        }
        List<Article> all = new ArrayList<>();
        for (Article article : articles.values()) {
            all.addAll(article.collectChildren(true, true));
        }
        return all;
    }

    /** Every article, grouped ones included, whose id is the given one. */
    public List<Article> getArticles(String id) {
        List<Article> found = new ArrayList<>();
        for (Article article : getArticles(true)) {
            if (article.getId().equals(id)) {
                found.add(article);
            }
        }
        return found;
    }

    public Article findByRegionId(String regionId) {
        return articles.get(regionId);
    }

    /** Reads the item's articles again from its layout file; with no readable layout none are left. */
    public synchronized void refresh() {
        ArticleListState fresh = load(item);
        articles.clear();
        if (fresh != null) {
            articles.putAll(fresh.articles);
        }
    }
}
