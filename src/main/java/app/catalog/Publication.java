/*
 * Holds the catalogue and library data of one publication in public mutable fields and answers the
 * ServiceConfig queries from them. Instances come from fromIssue, from fromDocument, or from
 * filling the fields one by one. The service is kept as an id in the inherited expiryTime field,
 * which getServiceName and getAllServices resolve through the service manager. parseSchedule turns
 * schedule text into a PublicationPeriod, either from a keyword or from a seven-character day
 * mask. Variants and children form the tree that getLatestIssueDate, getMaxRate and getAllServices
 * walk. Equality and hashing use only cid and issueDate.
 */
package app.catalog;

import android.text.TextUtils;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.MastheadInfo;
import com.evsanor.pressreader.android.publications.model.Document;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.PublicationPeriod;
import app.core.ServiceConfig;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import logging.Logger2;
import app.util.DateFormats;

/**
 * Cache entry for one publication.
 */
public final class Publication extends CacheEntry implements Cloneable, ServiceConfig {
    /**
     * Matches seven day slots, each the day's initial in either case or '-', followed by anything,
     * with newlines allowed by DOTALL. For example, "-M-W-F-" and "SMTWTFS weekly" match, but
     * "Monday" does not.
     */
    public static final Pattern SCHEDULE_DAYS_PATTERN = Pattern.compile("[Ss-][Mm-][Tt-][Ww-][Tt-][Ff-][Ss-].*", Pattern.DOTALL);
    /**
     * Matches runs of Unicode combining marks; NFKD splits these off accented letters, so
     * getSearchableTitle can strip them.
     */
    public static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public String cid;
    public Publication parent;
    /**
     * New entries count as newspapers until a type is set, which is also what
     * PublicationType.parse returns for unknown text.
     */
    public PublicationType publicationType = PublicationType.Newspaper;
    public String title;
    /** The name the library shows for this publication's issues; null falls back to the product code. */
    public String displayName;
    public boolean visible = true;
    public Date issueDate;
    public String imageUrl, description;
    public boolean locked;
    public String code, publisher, originalCid;
    public String thumbnailId;
    public String sortTitle;
    public String shareUrl;
    public String searchTitle;
    public MastheadInfo masthead;

    public ArrayList editions;

    public int editionIndex, supplementCount, weight, mode;
    public boolean selected, isNew, adultOnly, enableSmart, flagC, flagE;

    public String subtitle, schedule;
    public Date endDate;
    public boolean hidden, free;
    public Country country;
    /** The catalogue's category of the title (the newspapers table's category_id). */
    public String categoryId;
    public Integer featuredOrder;

    public String language;
    /**
     * Stays null until getChildren creates it.
     */
    public List<Publication> children;
    public Language settings;
    public ArrayList sections;
    public ArrayList supplementList;
    public int pageCount;
    public ArrayList pages;
    public boolean radioEnabled;
    public int radioChannels;
    public int issueVersion;
    public String expungeVersion = "";
    public String alternateId;
    public boolean downloaded;
    public Document document;
    /**
     * Sort key for the Order sort, which is ascending.
     */
    public long order;
    /**
     * Starts as an empty list, so the variant loops never meet a null list.
     */
    public ArrayList<Publication> variants = new ArrayList<>();
    /**
     * Sort key for the Rate sort, which is descending; getMaxRate also considers the variants'
     * rates.
     */
    public int rate;

    /**
     * The service is found by name and its id is stored in expiryTime, where getServiceName reads
     * it back. A null name or an unknown service leaves expiryTime at its default. Only cid,
     * title, date and visibility are copied.
     */
    public static Publication fromIssue(LibraryItem item) {
        Publication hashData = new Publication();
        String serviceName = item.getServiceName();
        Service service = serviceName != null ? AppComponent3.getInstance().getServiceManager().getService(serviceName) : null;
        if (service != null)
            hashData.expiryTime = service.id;
        hashData.cid = item.getCid();
        hashData.title = item.getTitle();
        hashData.issueDate = item.getIssueDate();

        hashData.visible = !item.hidden;
        return hashData;
    }

    public static Publication fromDocument(Document doc) {
        Publication hashData = new Publication();

        // The document's id becomes the cid as text, and the type is fixed to Document.
        hashData.cid = String.valueOf(doc.getId());

        hashData.title = doc.getTitle();
        hashData.publicationType = PublicationType.Document;
        hashData.thumbnailId = doc.getThumbnail().getImageId();
        hashData.document = doc;

        return hashData;
    }

    /**
     * Null or empty counts as daily. Any other value only needs its first seven characters to form
     * a day mask, so "-M-----" also returns true even though it marks one day.
     */
    public static boolean isEmptyOrDaily(String schedule) {
        if (TextUtils.isEmpty(schedule))
            return true;
        Matcher matcher = SCHEDULE_DAYS_PATTERN.matcher(schedule);
        return matcher.matches();
    }

    /** How the title can be read: 1 free, 2 locked (a subscription is needed), 0 with the account's access. */
    public int getAvailability() {
        // free is tested first, so a title that is both free and locked reports 1.
        return free ? 1 : locked ? 2 : 0;
    }

    public static final class PublicationHolder {
        /**
         * Each holder starts with its own empty Publication.
         */
        public Publication publication = new Publication();
    }

    public enum PublicationType {
        Newspaper,
        Magazine,
        Book,
        Document;

        public String getAnalyticsName() {
            switch (this) {
                case Document:
                    return "document";
                case Newspaper:
                    return "newspaper";
                case Magazine:
                    return "magazine";
                case Book:
                    return "book";
                default:
                    return "";
            }
        }

        public String getLocalizedName() {
            // Strings are read from resources on every call, so the name follows the app's current
            // resources.
            switch (this) {
                case Document:
                    return AppComponent3.getInstance().context.getResources().getString(R.string.documents);
                case Newspaper:
                    return AppComponent3.getInstance().context.getResources().getString(R.string.newspapers);
                case Magazine:
                    return AppComponent3.getInstance().context.getResources().getString(R.string.magazines);
                case Book:
                    return AppComponent3.getInstance().context.getResources().getString(R.string.books);
                default:
                    return AppComponent3.getInstance().context.getResources().getString(R.string.newspapers);
            }
        }

        /**
         * Case-insensitive. A null, empty or unknown value yields Newspaper; for example
         * "magazine" gives Magazine and "Journal" gives Newspaper.
         */
        public static PublicationType parse(String value) {
            PublicationType result = Newspaper;
            if ("Magazine".equalsIgnoreCase(value))
                result = Magazine;
            else if ("Book".equalsIgnoreCase(value))
                result = Book;
            else if ("Document".equalsIgnoreCase(value))
                result = Document;
            return result;
        }
    }


    public PublicationPeriod getPeriod() {
        return parseSchedule(schedule);
    }

    public static PublicationPeriod parseSchedule(String schedule) {
        // No schedule means no period, so the result is null.
        if (schedule == null || schedule.length() <= 0)
            return null;

        // Keywords are matched in lower case using Locale.US, so the result does not depend on the
        // device locale's case rules.
        String textSchedule = schedule.toLowerCase(Locale.US);
        if ("daily".equals(textSchedule) || "smtwsfs".equals(textSchedule))
            return PublicationPeriod.Daily;
        if ("weekly".equals(textSchedule))
            return PublicationPeriod.Weekly;
        if ("biweekly".equals(textSchedule)
                || "bi-weekly".equals(textSchedule)
                || "fortnightly".equals(textSchedule)
                || "smtwtfsbiweekly".equals(textSchedule))
            return PublicationPeriod.BiWeekly;
        if ("monthly".equals(textSchedule))
            return PublicationPeriod.Monthly;
        if ("bimonthly".equals(textSchedule)
                || "bi-monthly".equals(textSchedule))
            return PublicationPeriod.BiMonthly;
        if ("quarterly".equals(textSchedule))
            return PublicationPeriod.Quarterly;
        if ("semiannual".equals(textSchedule)
                || "semi annual".equals(textSchedule)
                || "semi-annual".equals(textSchedule))
            return PublicationPeriod.HalfYearly;
        if ("annual".equals(textSchedule))
            return PublicationPeriod.Yearly;
        if ("biannual".equals(textSchedule)
                || "bi-annual".equals(textSchedule))
            return PublicationPeriod.BiYearly;
        if ("irregular".equals(textSchedule))
            return PublicationPeriod.Irregular;
        if ("oneoff".equals(textSchedule)
                || "one-off".equals(textSchedule))
            return PublicationPeriod.OneOff;

        // Not a keyword: the first seven characters are treated as a day mask and the rest as an
        // optional period keyword. Text shorter than seven characters that matched no keyword
        // returns null.
        PublicationPeriod res = null;
        if (schedule.length() >= 7) {
            String daysSection = schedule.substring(0, 7);
            // replace removes every occurrence of the mask, so the tail is always shorter than the
            // input and the recursion ends. For "--T----" the tail is empty and returns null.
            PublicationPeriod periodFromTail = parseSchedule(schedule.replace(daysSection, "").trim());
            // A tail period declared after Weekly in PublicationPeriod overrides the days. A tail
            // at or before Weekly, or no tail, falls through to counting the days.
            if (periodFromTail != null && periodFromTail.ordinal() > PublicationPeriod.Weekly.ordinal())
                return periodFromTail;

            Matcher matcher = SCHEDULE_DAYS_PATTERN.matcher(daysSection);
            if (matcher.matches()) {
                // daysSection is always seven characters long, so length is always 7.
                int length = Math.min(7, daysSection.length());
                int notFilled = 0;
                for (int i = 0; i < length; i++) {
                    if (daysSection.charAt(i) != '-')
                        ++notFilled;
                }
                // For example, "--T----" has one day and gives Weekly, and "SMTWTF-" has six and
                // gives Daily. "S-T-T--" has three and "-------" has none, so both leave null.
                if (notFilled == 1)
                    res = PublicationPeriod.Weekly;
                else if (notFilled >= 5)
                    res = PublicationPeriod.Daily;
            }
        }
        return res;
    }

    public String getAlternateId() {
        return alternateId == null ? cid : alternateId;
    }

    /** The user keeps the publication among the favourites (flagE, which the favourite toggle flips). */
    public boolean isFavorite() {
        return flagE;
    }

    public boolean hasChangedCid() {
        // An empty originalCid means the cid never changed. Otherwise it is compared with cid, so
        // a null cid with a set originalCid throws NullPointerException, whereas isEdition returns
        // true in that case.
        if (TextUtils.isEmpty(originalCid)) {
            return false;
        }
        return !cid.equals(originalCid);
    }

    public String getSortTitle() {
        // Computed once and cached: a leading "The " is removed (case-sensitive, space required)
        // and the result trimmed, so "The Herald" becomes "Herald" and "Theatre" stays as it is.
        // Later title changes are not picked up. A null or empty title leaves sortTitle null, so
        // the next call tries again.
        if (sortTitle == null && !TextUtils.isEmpty(title))
            sortTitle = title.replaceFirst("^The ", "").trim();
        return sortTitle;
    }

    public String getSubtitle() {
        // Reads description, not the subtitle field; null gives "".
        return description == null ? "" : description;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // A non-empty title is returned with one trailing space, e.g. "Herald" gives "Herald ";
        // otherwise the inherited toString is used.
        if (!TextUtils.isEmpty(title))
            sb.append(title + " ");

        if (sb.length() > 0)
            return sb.toString();
        else
            return super.toString();
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getServiceName() {
        // expiryTime holds the service id here, as set in fromIssue. An id with no matching
        // service yields null.
        Service s = AppComponent3.getInstance().getServiceManager().findById(expiryTime);
        return s != null ? s.getName() : null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSchedule() {
        return schedule;
    }

    @Override
    public Date getIssueDate() {
        return issueDate;
    }

    @Override
    public boolean isFree() {
        return free;
    }

    @Override
    public String getExpungeVersion() {
        return expungeVersion;
    }

    @Override
    public int getIssueVersion() {
        return issueVersion;
    }

    @Override
    public boolean getEnableSmart() {
        return enableSmart;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }

    /** Whether this is a supplement of another publication (its parent). */
    public boolean isSupplement() {
        return parent != null;
    }

    @Override
    public boolean hasSupplements() {
        return supplementCount > 0;
    }


    /**
     * Returns true if this item has radio support.
     */
    @Override
    public boolean isRadioSupported() {
        // Mode 1 turns radio off whatever the other fields say. Otherwise radio needs radioEnabled
        // and at least one channel.
        boolean firstPage = mode == 1;
        return !firstPage && radioEnabled && radioChannels > 0;
    }

    /**
     * Get latest issue date among all variants
     */
    public Date getLatestIssueDate() {
        // Only direct variants are scanned, not the variants of variants. A null own date is
        // replaced by the first variant's date even if that is also null, and a later non-null
        // date still wins: own null with variants [null, D] gives D.
        Date issueDate = this.issueDate;
        for (Publication v : variants)
            if (issueDate == null || (v.issueDate != null && v.issueDate.compareTo(issueDate) > 0))
                issueDate = v.issueDate;
        return issueDate;
    }

    /**
     * Return maximum rating from this node and variants
     */
    public int getMaxRate() {
        // Starts from this publication's own rate, so with no variants the result is rate. Only
        // direct variants are checked.
        int res = rate;
        for (Publication v : variants)
            if (v.rate > res)
                res = v.rate;
        return res;
    }

    public List<Publication> getChildren() {
        // Created lazily, so items a caller adds to the returned list stay on this publication.
        if (children == null)
            children = new ArrayList<>();
        return children;
    }

    public final String getSearchableTitle() {
        StringBuilder resultBuilder = new StringBuilder();
        // title must not be null, because Normalizer.normalize throws on null.
        String normalizedTitle = Normalizer.normalize(title, Normalizer.Form.NFKD);
        // The title is added only when NFKD changes it, and then only in its stripped form: "Café"
        // adds "Cafe", while "News" adds nothing.
        if (!title.equals(normalizedTitle)) {
            Matcher m = DIACRITICS_PATTERN.matcher(normalizedTitle);
            resultBuilder.append(m.replaceAll(""));
        }

        // The subtitle is always added as written, plus its stripped form when NFKD changes it.
        // For example, title "News" with subtitle "Édition" gives "Édition Edition".
        if (!TextUtils.isEmpty(subtitle)) {
            if (resultBuilder.length() > 0) {
                resultBuilder.append(" ");
            }
            resultBuilder.append(subtitle);

            String normalizedSubtitle = Normalizer.normalize(subtitle, Normalizer.Form.NFKD);
            if (!subtitle.equals(normalizedSubtitle)) {
                resultBuilder.append(" ");
                Matcher m = DIACRITICS_PATTERN.matcher(normalizedSubtitle);
                resultBuilder.append(m.replaceAll(""));
            }
        }

        return resultBuilder.toString();
    }

    public List<Service> getAllServices() {
        // Keyed by service name, so a service reached through several children appears only once.
        // Hashtable rejects null keys, so a service with a null name throws. The result follows
        // the table's order, not the tree's.
        Hashtable<String, Service> r = new Hashtable<String, Service>();

        Service s = AppComponent3.getInstance().getServiceManager().findById(expiryTime);
        if (s != null) {
            r.put(s.getName(), s);
        }

        if (children != null && !children.isEmpty()) {
            for (Publication ren : children) {
                // The recursion collects services from children at every depth.
                List<Service> childServices = ren.getAllServices();
                for (Service child : childServices)
                    r.put(child.getName(), child);
            }
        }
        return new ArrayList<Service>(r.values());
    }

    @Override
    public final Object clone() {
        try {
            // Delegates to super.clone(). If CloneNotSupportedException is thrown anyway, it is
            // logged and null is returned.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.error(e);
            return null;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same two fields that equals compares, so equal entries get equal hash codes.
        result = prime * result + ((cid == null) ? 0 : cid.hashCode());
        result = prime * result + ((issueDate == null) ? 0 : issueDate.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so an instance of a subclass is never equal to a
        // Publication.
        if (getClass() != obj.getClass())
            return false;
        Publication other = (Publication) obj;
        SimpleDateFormat dateFormat = DateFormats.DEFAULT_FORMAT;

        // Only issue date and cid decide equality. Two entries for the same title and issue are
        // equal even if other fields differ, so a set keeps just one of them.
        if (!Objects.equals(issueDate, other.issueDate))
            return false;
        if (!Objects.equals(cid, other.cid))
            return false;
        return true;
    }

    /** The id a feed selects this publication by: its cid. */
    public String getSelectedId() {
        return cid;
    }

    /** The masthead image ids of this publication, or null when it has none. */
    public MastheadInfo getMastheadInfo() {
        return masthead;
    }

    /** The name the cards show for this publication: its title. */
    public String getName() {
        return title;
    }

    /** The publication's language is written right to left (Arabic, Hebrew, Persian, ...). */
    public boolean isRightToLeft() {
        return language != null && android.text.TextUtils.getLayoutDirectionFromLocale(new java.util.Locale(language))
                == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The search this publication was found by (the words typed), when it came from a search. */
    public String searchText;
    /** How many articles of the publication matched that search; 0 when none or not searched. */
    public int resultCount;

    /** The publication is among the service's listed (subscribed or catalogue-listed) titles; set by the reader. */
    public boolean isListed;

    /** A regional edition of another title: it names an original title other than itself. */
    public boolean isEdition() {
        return !TextUtils.isEmpty(originalCid) && !originalCid.equals(cid);
    }
}
