/*
 * Library item rebuilt from an issue stored on disk and keyed by its publish time. The constructor
 * parses the issue's queued XML description with SAX, wiring each child element to a small setter
 * that writes one field. It then stores the page count and version 1 and sets every content flag.
 * Its layout, pages and PDF paths all live under issues/<publishTime> in the files directory, and
 * article loading runs through LoadIssueMetadataCallable on a single IO scheduler.
 */
package app.issue;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.SAXException;

import analytics.CertificateSetter;
import analytics.LanguageSetter;
import app.core.Holder;
import app.links.ArticleListState;
import app.links.CountrySetter;
import app.logging.Logger2;
import app.service.auth.PageCountSetter;
import hotspot.ParentNameSetter;
import streams.ValueStream;
import threads.IoScheduler;

public final class IssueFromFile extends LibraryItem {
    @Override
    public final File getLayoutFile() {
        // E.g. publish time 1700 gives issues/1700/layout.
        return new File(getFilesDir(true), "issues/" + publishTime + "/layout");
    }

    @Override
    public final File getPagesFile() {
        return new File(getFilesDir(true), "issues/" + publishTime + "/pages");
    }

    @Override
    public final File getPdfFile() {
        // The PDF is named after the publish time, e.g. issues/1700/1700.pdn for 1700.
        return new File(getFilesDir(true), "issues/" + publishTime + "/" + publishTime + ".pdn");
    }

    @Override
    public final ValueStream<ArticleListState> loadArticlesAsync(boolean forceUpdate) {
        return ValueStream.fromCallable(new LoadIssueMetadataCallable(this, forceUpdate))
                .subscribeOn(IoScheduler.SINGLE);
    }

    public IssueFromFile(String dirPath, long publishTimeMs) {
        this.cacheDir = new File(dirPath);
        this.publishTime = publishTimeMs;
        // Status starts as the item's status mask, and invalid files are deleted before parsing
        // begins.
        this.status.set(this.statusMask);
        this.deleteInvalidFiles();
        // The description is queue/<publishTime>.xml in the files directory; a missing file throws
        // FileNotFoundException, which the IOException catch logs.
        File input = new File(this.getFilesDir(true), "queue/" + this.publishTime + ".xml");
        try {
            FileInputStream fis = new FileInputStream(input);
            StringBuilder issueFilterSb = new StringBuilder();
            issueFilterSb.append("m");
            issueFilterSb.append(this.publishTime);
            // The document's root element must be named m followed by the publish time, e.g. m1700
            // for 1700.
            RootElement root = new RootElement(issueFilterSb.toString());
            // The number passed to each setter picks the field it writes, so 0 and 1 on the same
            // setter class fill different fields.
            root.getChild("issue-id").setEndTextElementListener(new IssueFlagFieldSetter(this, 0));
            root.getChild("title").setEndTextElementListener(new IssueStringFieldSetter(this, 0));
            root.getChild("enable-smart").setEndTextElementListener(new IssueBooleanFieldSetter(this, 0));
            root.getChild("parent-name").setEndTextElementListener(new ParentNameSetter(this, 2));
            root.getChild("country").setEndTextElementListener(new CountrySetter(this, 2));
            root.getChild("language").setEndTextElementListener(new LanguageSetter(this, 4));
            root.getChild("smartflow-disabled").setEndTextElementListener(new IssueFlagFieldSetter(this, 1));

            root.getChild("Certificate").setEndTextElementListener(new CertificateSetter(this, 4));
            root.getChild("EncryptionType").setEndTextElementListener(new IssueStringFieldSetter(this, 1));
            Element docInfo = root.getChild("DocumentInfo");
            docInfo.getChild("IsRightToLeft").setEndTextElementListener(new IssueBooleanFieldSetter(this, 1));
            // Page elements under DocumentInfo/Pages update this count holder, which becomes
            // issueNumber after parsing.
            final Holder pages = new Holder(0);
            docInfo.getChild("Pages").getChild("Page")
                    .setEndTextElementListener(new PageCountSetter(pages, 7));
            try {
                Xml.parse(fis, Xml.Encoding.UTF_8, root.getContentHandler());
            } finally {
                fis.close();
            }

            // issueNumber holds the page count here, and LoadIssueMetadataCallable later
            // overwrites it with the article count.
            this.issueNumber = (Integer) pages.value;
            this.version = 1;

            // These flags are set only after a successful parse; an IO or SAX error skips them and
            // leaves the item with its mask status and whatever fields were parsed before the
            // error.
            this.hasLayout = true;
            this.hasPages = true;
            this.hasPdf = true;
            this.hasSmallPages = true;
            this.hasThumbnail = true;
            this.hasZooms = true;
            this.hasColorMasthead = true;
            this.hasSupplement = true;
            this.hasAdvertisements = true;
            this.hasIndex = true;
            this.hasMetadata = true;
            this.hasArticles = true;
            this.hasSubdir = true;
            this.hasCache = true;
            this.hasFlags = true;
            this.hasInfo = true;
            this.hasProgress = true;
        } catch (IOException e) {
            Logger2.logException(e);
        } catch (SAXException e) {
            Logger2.logException(e);
        }
    }
}
