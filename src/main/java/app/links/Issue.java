package app.links;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One issue of a publication as articles and library items see it. Its id is the publication's
 * four-character cid followed by the issue date as yyyyMMdd (e.g. "9gmv20240131"), sometimes with
 * more characters after the date; cid and date are read from the id.
 */
public class Issue {
    public String issueId;
    public String title;
    public String displayName;
    public int editionCount;
    /** Language code of the issue's text. */
    public String language;
    public String slug;
    public String description;
    public int smartVersion;
    public boolean rightToLeft;
    /** Colour and white logo images of the publication, set from the issue's JSON (PNG URLs). */
    public String colorImageUrl;
    public String whiteImageUrl;

    public Issue() {
    }

    public Issue(String issueId, String title) {
        this.issueId = issueId;
        this.title = title;
    }

    /**
     * The cid part of an issue id: its first four characters, or the whole id when shorter.
     */
    public static String parseCid(String issueId) {
        return issueId.length() > 4 ? issueId.substring(0, 4) : issueId;
    }

    /**
     * The date part of an issue id (the eight characters after the cid, yyyyMMdd); null when the
     * id is too short or those characters are no date.
     */
    public static Date parseDate(String issueId) {
        if (issueId == null || issueId.length() < 12) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(issueId.substring(4, 12));
        } catch (ParseException e) {
            return null;
        }
    }

    public String getId() {
        return issueId;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return parseCid(issueId);
    }

    /**
     * The issue date read from the id, or null.
     */
    public Date getDate() {
        return parseDate(issueId);
    }

    public Date getIssueDate() {
        return getDate();
    }

    /**
     * getDate() in the given pattern and locale; "" without a date.
     */
    public String getFormattedDate(String format, Locale locale) {
        Date date = getDate();
        return date != null ? new SimpleDateFormat(format, locale).format(date) : "";
    }

    /**
     * The id without its cid, e.g. "20240131" for "9gmv20240131"; names the issue's folder and
     * its date in image requests.
     */
    public String getDirectoryName() {
        return issueId.length() > 4 ? issueId.substring(4) : "";
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public int getSmartVersion() {
        return smartVersion;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public boolean hasLogoUrl() {
        return colorImageUrl != null;
    }

    /**
     * The colour logo scaled to the given height in pixels.
     */
    public String getLogoUrl(int height) {
        return colorImageUrl + "&height=" + height;
    }

    /** The issue date read from the id, or null (getDate). */
    public Date date() {
        return getDate();
    }

    /**
     * The publication's logo as kept in the "logos" cache folder, named by cid; null when the
     * issue has no id or no colour logo. The file may not have been downloaded yet.
     */
    public LogoImage getLogo() {
        if (issueId == null || colorImageUrl == null || app.core.StorageUtils.context == null) {
            return null;
        }
        return new LogoImage(colorImageUrl,
                new java.io.File(app.core.StorageUtils.getCacheSubDir("logos"), parseCid(issueId) + ".png"));
    }

    /** A logo image: where it is downloaded from and the local file it is stored in. */
    public static final class LogoImage {
        private final java.io.File file;

        public LogoImage(String url, java.io.File file) {
            this.file = file;
        }

        public java.io.File getFile() {
            return file;
        }
    }

    /** The catalogue entry of the issue's publication; null when the catalogue doesn't know it. */
    public app.catalog.Publication getNewspaper() {
        String id = getId();
        return id != null ? app.di.AppComponent3.getInstance().getCatalog().find(null, parseCid(id)) : null;
    }

    /** The library's item for this issue (by issue id), or null when the issue isn't in the library. */
    public app.issue.LibraryItem getLibraryItem() {
        return app.di.AppComponent3.getInstance().getLibraryManager().findItem(issueId);
    }
}
