package com.evsanor.pressreader.android.core.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsanor.pressreader.android.core.Service;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import app.catalog.Publication;
import app.filters.FilterOptions;

/**
 * One view of the catalogue: which publications to list (mode, services, cids, book section and
 * the narrowing fields) and how to sort them. Filters are compared by value, because the catalogue
 * caches keep their results under the filter.
 */
public class NewspaperFilter implements Parcelable, Cloneable {

    /** What the filter lists. The name is also used in start-tab keys such as "LocalStore|Favorites". */
    public enum Mode {
        All, Favorites, Featured, FeaturedByHotSpot, Recently, Downloaded, LatestIssueDates
    }

    /** Sort orders of the publication list; CatalogFiltersKt.sortPublications applies them. */
    public enum SortType {
        Date, Rate, Order, Title, FeaturedOrder, FeaturedByHotSpotOrder
    }

    /** The book shelf a books filter shows, plus the optional book search narrowing. */
    /**
     * A books section asked for by type (the hub's featured books): the section, the id of what it
     * is narrowed to (a category; null for none) and how many books it takes at most.
     */
    public static class Options extends BookFilter {
        public enum Type {
            FEATURED, NEWS_RELEASES, JUST_ADDED, ALL
        }

        public Options(Type type, String categoryId, int limit) {
            super(Section.valueOf(type.name()));
            this.categoryId = categoryId;
        }
    }

    public static class BookFilter {
        public enum Section {
            FEATURED, NEWS_RELEASES, JUST_ADDED, ALL
        }

        public Section section;
        public String categoryId;
        public String publisherId;
        public String collectionId;
        public String collectionName;

        public BookFilter(Section section) {
            this.section = section;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BookFilter)) {
                return false;
            }
            BookFilter other = (BookFilter) o;
            return section == other.section
                    && Objects.equals(categoryId, other.categoryId)
                    && Objects.equals(publisherId, other.publisherId)
                    && Objects.equals(collectionId, other.collectionId)
                    && Objects.equals(collectionName, other.collectionName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(section, categoryId, publisherId, collectionId, collectionName);
        }
    }

    public Mode mode;
    public String title = "";
    public SortType sort = SortType.Order;
    /** Identifies the filter, e.g. "category.12" or "books.FEATURED"; screens test its prefix. */
    public String id = "";
    /** Short name of the base filter, e.g. "all" or "favorites". */
    public String key;
    public String subtitle;
    /** The search text. */
    public String query;
    /** The kind of items searched: "books" for the book search, null for publications. */
    public String type;
    /** A single publication cid; with exactMatch only that cid matches. */
    public String cid;
    public boolean exactMatch;
    public List<String> cids = Collections.emptyList();
    /** The services to list from; loaders take the first one. */
    public List<Service> services = Collections.emptyList();
    public String categoryId;
    /** The category the filter narrows to; "category." plus its id is then the filter's id. */
    public Category category;
    public Set<FilterOptions> options = Collections.emptySet();
    /** Only publications of this type; null lists every type. */
    public Publication.PublicationType publicationType;
    public List<String> categoryIds = Collections.emptyList();
    /** The hot spot's cids, in the order FeaturedByHotSpotOrder keeps. */
    public List<String> hotSpotCids = Collections.emptyList();
    public String issueId;
    public BookFilter bookFilter;
    public boolean onlyMain;
    public boolean onlyMainInCategories;
    public boolean latestOnly;
    public boolean related;
    public boolean showSupplements;
    public boolean showRegularIssues;
    public boolean searchable;
    public boolean sortable;
    public boolean browsable;
    public boolean selectable;
    public boolean onboardingFilter;
    public boolean onboardingDisplay;
    /** Deep-link narrowing: the country, region, language or issue cid the hub was opened with. */
    public Country country;
    public Category region;
    public Language language;
    public String issueCid;
    /** The home hub's details label and the service name it lists titles of. */
    public String label;
    public String serviceName;
    /** The home hub's section lists only some cids (not CidFilter.All). */
    public boolean smartFilter;
    public boolean cidFiltered;

    public NewspaperFilter(Mode mode) {
        this.mode = mode;
    }

    /**
     * The first commit's Kotlin constructor with its defaults resolved by the caller: defaultsMask
     * is the Kotlin default-argument mask of the original parameter list, and the arguments it marks
     * as defaulted come here as null or false, so null lists become empty ones.
     */
    public NewspaperFilter(Mode mode, String title, SortType sort, Publication.PublicationType publicationType,
            String cid, boolean onlyMain, boolean exactMatch, List<String> cids, List<Service> services,
            int defaultsMask) {
        this.mode = mode;
        if (title != null) {
            this.title = title;
        }
        if (sort != null) {
            this.sort = sort;
        }
        this.publicationType = publicationType;
        this.cid = cid;
        this.onlyMain = onlyMain;
        this.exactMatch = exactMatch;
        if (cids != null) {
            this.cids = cids;
        }
        if (services != null) {
            this.services = services;
        }
    }

    public void setSort(SortType sort) {
        this.sort = sort;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Limits the filter to this one service. */
    public void setService(Service service) {
        services = Collections.singletonList(service);
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    /** Limits the filter to this one service, under the list setter's name. */
    public void setServices(Service service) {
        setService(service);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The analytics key is the filter's id, e.g. "country.ca" or "magazines". */
    public void setAnalyticsKey(String key) {
        this.id = key;
    }

    public String getSearchText() {
        return query;
    }

    public void setSearchText(String text) {
        this.query = text;
    }

    public void setOnlyMain(boolean onlyMain) {
        this.onlyMain = onlyMain;
    }

    public void setOnlyMainInCategories(boolean onlyMainInCategories) {
        this.onlyMainInCategories = onlyMainInCategories;
    }

    public void setPublicationType(Publication.PublicationType publicationType) {
        this.publicationType = publicationType;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Category getRegion() {
        return region;
    }

    public void setRegion(Category region) {
        this.region = region;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getIssueCid() {
        return issueCid;
    }

    public void setIssueCid(String issueCid) {
        this.issueCid = issueCid;
    }

    /** The further categories (by id) the filter narrows to. */
    public List<String> getSubcategories() {
        return categoryIds;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /** A copy whose fields can be changed alone; the lists are shared, so replace them rather than edit. */
    @Override
    public NewspaperFilter clone() {
        try {
            return (NewspaperFilter) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewspaperFilter)) {
            return false;
        }
        NewspaperFilter other = (NewspaperFilter) o;
        return mode == other.mode
                && sort == other.sort
                && Objects.equals(title, other.title)
                && Objects.equals(id, other.id)
                && Objects.equals(key, other.key)
                && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(query, other.query)
                && Objects.equals(type, other.type)
                && Objects.equals(cid, other.cid)
                && exactMatch == other.exactMatch
                && Objects.equals(cids, other.cids)
                && Objects.equals(services, other.services)
                && Objects.equals(categoryId, other.categoryId)
                && Objects.equals(category, other.category)
                && Objects.equals(options, other.options)
                && publicationType == other.publicationType
                && Objects.equals(categoryIds, other.categoryIds)
                && Objects.equals(hotSpotCids, other.hotSpotCids)
                && Objects.equals(issueId, other.issueId)
                && Objects.equals(bookFilter, other.bookFilter)
                && onlyMain == other.onlyMain
                && onlyMainInCategories == other.onlyMainInCategories
                && latestOnly == other.latestOnly
                && related == other.related
                && showSupplements == other.showSupplements
                && showRegularIssues == other.showRegularIssues
                && searchable == other.searchable
                && sortable == other.sortable
                && browsable == other.browsable
                && selectable == other.selectable
                && onboardingFilter == other.onboardingFilter
                && onboardingDisplay == other.onboardingDisplay
                && Objects.equals(country, other.country)
                && Objects.equals(region, other.region)
                && Objects.equals(language, other.language)
                && Objects.equals(issueCid, other.issueCid)
                && Objects.equals(editionsOf, other.editionsOf)
                && Objects.equals(supplementsOf, other.supplementsOf)
                && Objects.equals(customCategory, other.customCategory)
                && Objects.equals(serviceKey, other.serviceKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, sort, title, id, key, subtitle, query, type, cid, exactMatch, cids, services,
                categoryId, category, options, publicationType, categoryIds, hotSpotCids, issueId, bookFilter, onlyMain, onlyMainInCategories,
                latestOnly, related, showSupplements, showRegularIssues, searchable, sortable, browsable,
                selectable, onboardingFilter, onboardingDisplay, country, region, language, issueCid,
                editionsOf, supplementsOf, customCategory, serviceKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Services are not written: a filter read back has none, and its users fall back to the current
     * service. The narrowing country and language are written by code and name, the category and
     * region by id, name and slug.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode == null ? null : mode.name());
        dest.writeString(sort == null ? null : sort.name());
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(subtitle);
        dest.writeString(query);
        dest.writeString(type);
        dest.writeString(cid);
        dest.writeString(publicationType == null ? null : publicationType.name());
        dest.writeStringList(cids);
        dest.writeString(categoryId);
        dest.writeStringList(categoryIds);
        dest.writeStringList(hotSpotCids);
        dest.writeString(issueId);
        dest.writeInt(bookFilter == null ? 0 : 1);
        if (bookFilter != null) {
            dest.writeString(bookFilter.section == null ? null : bookFilter.section.name());
            dest.writeString(bookFilter.categoryId);
            dest.writeString(bookFilter.publisherId);
            dest.writeString(bookFilter.collectionId);
            dest.writeString(bookFilter.collectionName);
        }
        dest.writeBooleanArray(new boolean[] {exactMatch, onlyMain, onlyMainInCategories, latestOnly, related,
                showSupplements, showRegularIssues, searchable, sortable, browsable, selectable, onboardingFilter,
                onboardingDisplay});
        dest.writeStringArray(country == null ? null : new String[] {country.isoCode, country.name});
        dest.writeStringArray(language == null ? null : new String[] {language.isoCode, language.name});
        writeCategory(dest, category);
        writeCategory(dest, region);
        List<String> optionNames = new java.util.ArrayList<>();
        for (FilterOptions option : options) {
            optionNames.add(option.name());
        }
        dest.writeStringList(optionNames);
        dest.writeString(issueCid);
    }

    private NewspaperFilter(Parcel source) {
        String modeName = source.readString();
        mode = modeName == null ? null : Mode.valueOf(modeName);
        String sortName = source.readString();
        sort = sortName == null ? null : SortType.valueOf(sortName);
        title = source.readString();
        id = source.readString();
        key = source.readString();
        subtitle = source.readString();
        query = source.readString();
        type = source.readString();
        cid = source.readString();
        String typeName = source.readString();
        publicationType = typeName == null ? null : Publication.PublicationType.valueOf(typeName);
        cids = source.createStringArrayList();
        categoryId = source.readString();
        categoryIds = source.createStringArrayList();
        hotSpotCids = source.createStringArrayList();
        issueId = source.readString();
        if (source.readInt() != 0) {
            String sectionName = source.readString();
            bookFilter = new BookFilter(sectionName == null ? null : BookFilter.Section.valueOf(sectionName));
            bookFilter.categoryId = source.readString();
            bookFilter.publisherId = source.readString();
            bookFilter.collectionId = source.readString();
            bookFilter.collectionName = source.readString();
        }
        boolean[] flags = source.createBooleanArray();
        exactMatch = flags[0];
        onlyMain = flags[1];
        onlyMainInCategories = flags[2];
        latestOnly = flags[3];
        related = flags[4];
        showSupplements = flags[5];
        showRegularIssues = flags[6];
        searchable = flags[7];
        sortable = flags[8];
        browsable = flags[9];
        selectable = flags[10];
        onboardingFilter = flags[11];
        onboardingDisplay = flags[12];
        String[] countryFields = source.createStringArray();
        country = countryFields == null ? null : new Country(countryFields[0], countryFields[1]);
        String[] languageFields = source.createStringArray();
        language = languageFields == null ? null : new Language(languageFields[0], languageFields[1]);
        category = readCategory(source);
        region = readCategory(source);
        options = new java.util.HashSet<>();
        for (String name : source.createStringArrayList()) {
            options.add(FilterOptions.valueOf(name));
        }
        issueCid = source.readString();
    }

    private static void writeCategory(Parcel dest, Category category) {
        dest.writeStringArray(category == null ? null : new String[] {category.id, category.name, category.slug});
    }

    private static Category readCategory(Parcel source) {
        String[] fields = source.createStringArray();
        if (fields == null) {
            return null;
        }
        Category category = new Category();
        category.id = fields[0];
        category.name = fields[1];
        category.slug = fields[2];
        return category;
    }

    public static final Creator<NewspaperFilter> CREATOR = new Creator<NewspaperFilter>() {
        @Override
        public NewspaperFilter createFromParcel(Parcel source) {
            return new NewspaperFilter(source);
        }

        @Override
        public NewspaperFilter[] newArray(int size) {
            return new NewspaperFilter[size];
        }
    };

    /** The choices narrowing the filter, in order: country, region, category, language. */
    public List<Object> getSubFilters() {
        List<Object> subFilters = new java.util.ArrayList<>();
        if (country != null) subFilters.add(country);
        if (region != null) subFilters.add(region);
        if (category != null) subFilters.add(category);
        if (language != null) subFilters.add(language);
        return subFilters;
    }

    /** Lists the regional editions of this publication (those its editions name), itself left out. */
    public app.catalog.Publication editionsOf;
    /** Lists the supplements of this publication (those whose parent it is). */
    public app.catalog.Publication supplementsOf;
    /** The publisher's own (custom) category chosen on the search screen; null when none. */
    public Category customCategory;
    /** The name of the service whose latest issue dates the filter asks for. */
    public String serviceKey;

    /** Switches the filter to mode. */
    public void applyMode(Mode mode) {
        this.mode = mode;
    }

    /** The single title the filter narrows to (its cid); null when it names none. */
    public String getValue() {
        return cid;
    }

    /** The titles (cids) the filter narrows to; empty when it names none. */
    public List<String> getValues() {
        return cids == null ? Collections.<String>emptyList() : cids;
    }
}
