/*
 * Request objects from the publications screens, each holding in final fields what one screen or
 * popup needs. The abstract base has no members, so a receiver tells the requests apart by their
 * subclass. Filter carries only the filter. The popup kinds carry the choices to offer, the
 * current filter and the anchor view. Regions is the exception: it carries a RegionsInfo and its
 * anchor but no filter.
 */
package app.reader.navigation;

import android.view.View;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.RegionsInfo;

import java.util.List;

import app.catalog.Country;
import app.catalog.Language;

/**
 * What the publications screens ask their fragment to show: a catalogue opened for a filter, or
 * the filter popup with one kind of choice, placed under its anchor view.
 */
public abstract class UiState {

    /** Opens the catalogue (or, for books, the book catalogue) for the filter. */
    public static final class Filter extends UiState {
        public final NewspaperFilter filter;

        public Filter(NewspaperFilter filter) {
            this.filter = filter;
        }
    }

    /**
     * Catalogue categories for the popup, with the filter a choice changes and the view the popup
     * is placed under.
     */
    public static final class Categories extends UiState {
        public final List<HubItem.Category> categories;
        public final NewspaperFilter filter;
        public final View anchor;

        public Categories(List<HubItem.Category> categories, NewspaperFilter filter, View anchor) {
            this.categories = categories;
            this.filter = filter;
            this.anchor = anchor;
        }
    }

    /** The categories the configuration names, instead of the catalogue's. */
    public static final class CustomCategories extends UiState {
        public final List<HubItem.Category> categories;
        public final NewspaperFilter filter;
        public final View anchor;

        public CustomCategories(List<HubItem.Category> categories, NewspaperFilter filter, View anchor) {
            this.categories = categories;
            this.filter = filter;
            this.anchor = anchor;
        }
    }

    /**
     * Same shape as Categories, with app.catalog Country values as the choices.
     */
    public static final class Countries extends UiState {
        public final List<Country> countries;
        public final NewspaperFilter filter;
        public final View anchor;

        public Countries(List<Country> countries, NewspaperFilter filter, View anchor) {
            this.countries = countries;
            this.filter = filter;
            this.anchor = anchor;
        }
    }

    /**
     * Same shape again, with app.catalog Language values as the choices.
     */
    public static final class Languages extends UiState {
        public final List<Language> languages;
        public final NewspaperFilter filter;
        public final View anchor;

        public Languages(List<Language> languages, NewspaperFilter filter, View anchor) {
            this.languages = languages;
            this.filter = filter;
            this.anchor = anchor;
        }
    }

    /**
     * There is no filter field; the region choices come in one RegionsInfo rather than in a list.
     */
    public static final class Regions extends UiState {
        public final RegionsInfo regionsInfo;
        public final View anchor;

        public Regions(RegionsInfo regionsInfo, View anchor) {
            this.regionsInfo = regionsInfo;
            this.anchor = anchor;
        }
    }

    /** Book genres. */
    public static final class Genres extends UiState {
        /**
         * Uses BookCategory rather than HubItem.Category, with the same filter and anchor as the
         * other popups.
         */
        public final List<BookCategory> categories;
        public final NewspaperFilter filter;
        public final View anchor;

        public Genres(List<BookCategory> categories, NewspaperFilter filter, View anchor) {
            this.categories = categories;
            this.filter = filter;
            this.anchor = anchor;
        }
    }
}
