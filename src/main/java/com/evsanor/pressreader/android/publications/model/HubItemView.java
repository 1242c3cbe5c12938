package com.evsanor.pressreader.android.publications.model;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One row of a hub or search list, holding its cells (HubItems) and its adapter view type. Types
 * the adapters rely on: 4 publication cell, 14 auto-download header, 15 service selection header,
 * 16 loading cell, 25 sorting row; 21, 22, 23 and 26 are the other thumbnail cells. Rows are
 * compared by value; equalsByIds tells the list differ whether two rows are the same row.
 */
public abstract class HubItemView<T> {
    private final List<T> items;
    private final int type;

    protected HubItemView(List<T> items, int type) {
        this.items = items;
        this.type = type;
    }

    public List<T> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    /** The row's first cell; rows without cells throw. */
    public T firstItem() {
        return items.get(0);
    }

    /** Same kind of row over the same cells; header texts and flags may differ. */
    public boolean equalsByIds(HubItemView<?> other) {
        return other != null && getClass() == other.getClass() && type == other.type && items.equals(other.items);
    }

    /** The row's fields besides its cells, for equals. */
    protected List<Object> extras() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HubItemView<?> other = (HubItemView<?>) o;
        return type == other.type && items.equals(other.items) && extras().equals(other.extras());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, items, extras());
    }

    /** A section header with optional "see all"; its cell is the filter "see all" opens. */
    public static final class PublicationsHeader extends HubItemView<HubItem.NewspaperFilter> {
        private final String title;
        private final boolean seeAll;
        private final boolean isNew;
        private final boolean standout;

        public PublicationsHeader(HubItem.NewspaperFilter filter, String title, boolean seeAll, boolean isNew,
                boolean standout) {
            super(Collections.singletonList(filter), 1);
            this.title = title;
            this.seeAll = seeAll;
            this.isNew = isNew;
            this.standout = standout;
        }

        public String getTitle() {
            return title;
        }

        public boolean getSeeAll() {
            return seeAll;
        }

        @Override
        protected List<Object> extras() {
            return Arrays.asList(title, seeAll, isNew, standout);
        }
    }

    /** A horizontal row of publications. */
    public static final class PublicationsSection extends PublicationsRow {
        public PublicationsSection(List<HubItem.Newspaper> newspapers, boolean tablet, NewspaperFilter filter) {
            super(newspapers, 2, tablet, filter);
        }
    }

    /** A grid of publications. */
    public static final class PublicationsGrid extends PublicationsRow {
        public PublicationsGrid(List<HubItem.Newspaper> newspapers, boolean tablet, NewspaperFilter filter) {
            super(newspapers, 3, tablet, filter);
        }
    }

    /** The recommended publications row. */
    public static final class FeaturedPublications extends PublicationsRow {
        public FeaturedPublications(List<HubItem.Newspaper> newspapers, boolean tablet, NewspaperFilter filter) {
            super(newspapers, 8, tablet, filter);
        }
    }

    /** Base of the rows of publications: the cells, the layout size class and the filter they came from. */
    public abstract static class PublicationsRow extends HubItemView<HubItem.Newspaper> {
        private final boolean tablet;
        private final NewspaperFilter filter;

        PublicationsRow(List<HubItem.Newspaper> newspapers, int type, boolean tablet, NewspaperFilter filter) {
            super(newspapers, type);
            this.tablet = tablet;
            this.filter = filter;
        }

        public NewspaperFilter getFilter() {
            return filter;
        }

        @Override
        protected List<Object> extras() {
            return Arrays.asList(tablet, filter);
        }
    }

    /** One publication cell of a list. */
    public static final class Publication extends HubItemView<HubItem.Newspaper> {
        public Publication(HubItem.Newspaper newspaper) {
            super(Collections.singletonList(newspaper), 4);
        }
    }

    /** A plain header text. */
    public static final class TextHeader extends HubItemView<HubItem.Text> {
        public TextHeader(HubItem.Text text) {
            super(Collections.singletonList(text), 5);
        }
    }

    /** The row of filter buttons. */
    public static final class Filters extends HubItemView<HubItem.Filter> {
        public Filters(List<HubItem.Filter> filters) {
            super(filters, 6);
        }
    }

    /** The row of category buttons. */
    public static final class Categories extends HubItemView<HubItem.Category> {
        public Categories(List<HubItem.Category> categories) {
            super(categories, 7);
        }
    }

    /** The hot spot header: title, subtitle and optional "see all"; its cell is the filter opened. */
    public static final class FeaturedPublicationsHeader extends HubItemView<HubItem.NewspaperFilter> {
        private final String title;
        private final String subtitle;
        private final boolean seeAll;

        public FeaturedPublicationsHeader(HubItem.NewspaperFilter filter, String title, String subtitle,
                boolean seeAll) {
            super(Collections.singletonList(filter), 9);
            this.title = title;
            this.subtitle = subtitle;
            this.seeAll = seeAll;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        @Override
        protected List<Object> extras() {
            return Arrays.asList(title, subtitle, seeAll);
        }
    }

    /** A hot spot's featured entries, or one placeholder while they load. */
    public static final class FeaturedContentRow extends HubItemView<HubItem.FeaturedContent> {
        private final boolean tablet;
        private final NewspaperFilter filter;

        public FeaturedContentRow(List<HubItem.FeaturedContent> contents, boolean tablet, NewspaperFilter filter) {
            super(contents, 10);
            this.tablet = tablet;
            this.filter = filter;
        }

        public NewspaperFilter getFilter() {
            return filter;
        }

        @Override
        protected List<Object> extras() {
            return Arrays.asList(tablet, filter);
        }
    }

    /** The banners shown as one scrolling row. */
    public static final class BannerSection extends HubItemView<HubItem> {
        public BannerSection(List<HubItem> banners) {
            super(banners, 11);
        }
    }

    /** An ad slot of the hub: its one item is the configured ads.AdSlot. */
    public static final class AdBanner extends HubItemView<Object> {
        public AdBanner() {
            super(Collections.emptyList(), 12);
        }

        public AdBanner(ads.AdSlot slot) {
            super(Collections.singletonList(slot), 12);
        }
    }

    /** The books row: book cells, then a Loader cell while more pages exist. */
    public static final class Books extends HubItemView<HubItem> {
        private final NewspaperFilter filter;
        private final String continuationToken;
        private final boolean standout;

        public Books(List<HubItem> items, NewspaperFilter filter, String continuationToken, boolean standout) {
            super(items, 13);
            this.filter = filter;
            this.continuationToken = continuationToken;
            this.standout = standout;
        }

        /** The next page's address; null on the last page. */
        public String getContinuationToken() {
            return continuationToken;
        }

        public boolean getHasToLoadMore() {
            return continuationToken != null;
        }

        public boolean getStandout() {
            return standout;
        }

        @Override
        protected List<Object> extras() {
            return Arrays.asList(filter, continuationToken, standout);
        }
    }

    /** The auto-download switch above a title's issues. */
    public static final class AutoDownloadHeader extends HubItemView<HubItem> {
        public AutoDownloadHeader() {
            super(Collections.emptyList(), 14);
        }
    }

    /** The service chooser above a title's issues. */
    public static final class ServiceSelectionHeader extends HubItemView<HubItem> {
        public ServiceSelectionHeader() {
            super(Collections.emptyList(), 15);
        }
    }

    /** The loading cell at the end of a list. */
    public static final class Loader extends HubItemView<HubItem> {
        public Loader() {
            super(Collections.singletonList(HubItem.Loader.INSTANCE), 16);
        }
    }

    /** One book cell. */
    public static final class Book extends HubItemView<HubItem.SingleBook> {
        public Book(HubItem.SingleBook book) {
            super(Collections.singletonList(book), 21);
        }
    }

    /** A featured publication cell, bound like a publication cell. */
    public static final class FeaturedContentNewspaper extends HubItemView<HubItem.Newspaper> {
        public FeaturedContentNewspaper(HubItem.Newspaper newspaper) {
            super(Collections.singletonList(newspaper), 22);
        }
    }

    /** A featured document cell. */
    public static final class FeaturedContentDocument extends HubItemView<HubItem.FeaturedDocumentItem> {
        public FeaturedContentDocument(HubItem.FeaturedDocumentItem document) {
            super(Collections.singletonList(document), 23);
        }
    }

    /** The sort chooser above search results. */
    public static final class Sorting extends HubItemView<HubItem> {
        public Sorting() {
            super(Collections.emptyList(), 25);
        }
    }

    /** A featured cell shown while the featured list loads. */
    public static final class FeaturedContentPlaceholder extends HubItemView<HubItem> {
        public FeaturedContentPlaceholder() {
            super(Collections.emptyList(), 26);
        }
    }
}
