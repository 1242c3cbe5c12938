package com.evsanor.pressreader.android.publications.model;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import banners.BannerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One cell of the publications hub: a publication, a book, a filter or category button, a header
 * text, a featured entry, a banner, or the loading cell. Rows (HubItemView) hold lists of them.
 * Items with a payload are compared by value.
 */
public abstract class HubItem {
    public static final Companion Companion = new Companion();

    /** Builds the hub's promo banners. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The trial and onboarding banners when banners are to be shown and the hub hands their
         * callbacks (it hands none: their presenters are in no file, HubAdapter.createPresenterBanner),
         * the hot spot gift banner while location access is missing, and the books banner when
         * there are books for it.
         */
        public List<HubItem> buildBannerList(boolean locationGranted, boolean showBanners, List<Book> bannerBooks,
                BannerCallback first, BannerCallback second) {
            List<HubItem> banners = new ArrayList<>();
            if (showBanners && first != null) {
                banners.add(new TrialBanner());
            }
            if (showBanners && second != null) {
                banners.add(new OpenOnboardingBanner());
            }
            if (!locationGranted) {
                banners.add(new GiftBanner());
            }
            if (!bannerBooks.isEmpty()) {
                banners.add(new BooksBanner(bannerBooks));
            }
            return banners;
        }
    }


    /**
     * A publication cell. The flags say what the cell shows besides the cover; the first-commit
     * callers pass them with a Kotlin default mask, where a defaulted flag arrives as false.
     */
    public static final class Newspaper extends HubItem {
        public final app.catalog.Publication newspaper;
        public final boolean showTitle;
        public final boolean showDate;
        public final boolean showDownload;
        public final boolean standout;

        public Newspaper(app.catalog.Publication newspaper, boolean showTitle, boolean showDate,
                boolean showDownload, boolean standout, int defaultsMask, Object marker) {
            this.newspaper = newspaper;
            this.showTitle = showTitle;
            this.showDate = showDate;
            this.showDownload = showDownload;
            this.standout = standout;
        }

        public Newspaper(app.catalog.Publication newspaper, boolean showTitle) {
            this(newspaper, showTitle, false, false, false, 0, null);
        }

        public Newspaper(app.catalog.Publication newspaper) {
            this(newspaper, false);
        }

        public app.catalog.Publication getNewspaper() {
            return newspaper;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Newspaper)) {
                return false;
            }
            Newspaper other = (Newspaper) o;
            return Objects.equals(newspaper, other.newspaper) && showTitle == other.showTitle
                    && showDate == other.showDate && showDownload == other.showDownload && standout == other.standout;
        }

        @Override
        public int hashCode() {
            return Objects.hash(newspaper, showTitle, showDate, showDownload, standout);
        }
    }

    /** A book cell. */
    public static final class SingleBook extends HubItem {
        private final Book book;

        public SingleBook(Book book) {
            this.book = book;
        }

        public Book getBook() {
            return book;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof SingleBook && Objects.equals(book, ((SingleBook) o).book);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(book);
        }
    }

    /** A filter button. */
    public static final class Filter extends HubItem {
        public final filters.FilterButton button;

        public Filter(filters.FilterButton button) {
            this.button = button;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Filter && Objects.equals(button, ((Filter) o).button);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(button);
        }
    }

    /** A category button. */
    public static final class Category extends HubItem {
        private final app.catalog.Category category;

        public Category(app.catalog.Category category) {
            this.category = category;
        }

        public app.catalog.Category getCategory() {
            return category;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Category && Objects.equals(category, ((Category) o).category);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(category);
        }
    }

    /** A featured document cell; its document (FeaturedDocument) is not in the build yet. */
    public static final class FeaturedDocumentItem extends HubItem {
        /** The featured document, or null for an empty cell. */
        public final FeaturedDocument document;

        public FeaturedDocumentItem() {
            this(null);
        }

        public FeaturedDocumentItem(FeaturedDocument document) {
            this.document = document;
        }

        @Override
        public boolean equals(Object o) {
            return this == o
                    || o instanceof FeaturedDocumentItem && Objects.equals(document, ((FeaturedDocumentItem) o).document);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(document);
        }
    }

    /** The loading cell at the end of a list that can load more. */
    public static final class Loader extends HubItem {
        public static final Loader INSTANCE = new Loader();

        private Loader() {
        }
    }

    /** The catalogue filter a header or "see all" opens. */
    public static final class NewspaperFilter extends HubItem {
        private final com.evsanor.pressreader.android.core.catalog.NewspaperFilter filter;

        public NewspaperFilter(com.evsanor.pressreader.android.core.catalog.NewspaperFilter filter) {
            this.filter = filter;
        }

        public com.evsanor.pressreader.android.core.catalog.NewspaperFilter getFilter() {
            return filter;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof NewspaperFilter && Objects.equals(filter, ((NewspaperFilter) o).filter);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(filter);
        }
    }

    /** A plain header text. */
    public static final class Text extends HubItem {
        private final String text;

        public Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Text && Objects.equals(text, ((Text) o).text);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(text);
        }
    }

    /** One entry of a hot spot's featured row, or its loading placeholder. */
    public static final class FeaturedContent extends HubItem {
        private final com.evsanor.pressreader.android.publications.model.FeaturedContent content;

        public FeaturedContent(com.evsanor.pressreader.android.publications.model.FeaturedContent content) {
            this.content = content;
        }

        public com.evsanor.pressreader.android.publications.model.FeaturedContent getContent() {
            return content;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof FeaturedContent && Objects.equals(content, ((FeaturedContent) o).content);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(content);
        }
    }

    /** The banner inviting the user to start a trial. */
    public static final class TrialBanner extends HubItem {
    }

    /** The banner reopening onboarding. */
    public static final class OpenOnboardingBanner extends HubItem {
    }

    /** The banner asking for location access to get hot spot gifts. */
    public static final class GiftBanner extends HubItem {
    }

    /** The books promotion banner, showing the covers of the first few books. */
    public static final class BooksBanner extends HubItem {
        private final List<Book> booksForBanner;

        public BooksBanner(List<Book> booksForBanner) {
            this.booksForBanner = booksForBanner;
        }

        public List<Book> getBooksForBanner() {
            return booksForBanner;
        }

        @Override
        public boolean equals(Object o) {
            return this == o
                    || o instanceof BooksBanner && Objects.equals(booksForBanner, ((BooksBanner) o).booksForBanner);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(booksForBanner);
        }
    }

    /** A Braze content card shown as a banner. */
    public static final class BrazeBanner extends HubItem {
        private final String title;
        private final String description;
        private final String imageUrl;
        private final String actionUrl;

        public BrazeBanner(String title, String description, String imageUrl, String actionUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.actionUrl = actionUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /** Never null; "" when the card has no image. */
        public String getImageUrl() {
            return imageUrl;
        }

        /** Null when tapping the banner does nothing. */
        public String getActionUrl() {
            return actionUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BrazeBanner)) {
                return false;
            }
            BrazeBanner other = (BrazeBanner) o;
            return Objects.equals(title, other.title) && Objects.equals(description, other.description)
                    && Objects.equals(imageUrl, other.imageUrl) && Objects.equals(actionUrl, other.actionUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, description, imageUrl, actionUrl);
        }
    }
}
