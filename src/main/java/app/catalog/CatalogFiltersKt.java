/*
 * Builds the catalogue's NewspaperFilter objects and sorts category and publication lists for
 * them. Each create method constructs a filter titled from a string resource or a category name,
 * then sets its key or id and flags on the new instance and returns it. createBooksFilter, and
 * createFilter through it, start from createAllFilter and then override the type, title, id and
 * book section. Titles and the settings sort type are read from the AppComponent3 singleton on
 * every call, so a filter reflects the state at the moment it is created. The two sort methods
 * return new lists from sortedWith and choose their comparator from the SortType.
 */
package app.catalog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.Comparator;
import java.util.List;

import app.di.AppComponent3;
import app.filters.FilterOptions;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class CatalogFiltersKt {

    /**
     * Of the filters built here, only this one is marked browsable. The key "all" and the
     * searchable, sortable and selectable flags are set after construction, and DEFAULT is its
     * only option.
     */
    public static final NewspaperFilter createAllFilter() {
        NewspaperFilter $this$apply = new NewspaperFilter(NewspaperFilter.Mode.All, AppComponent3.getInstance().context.getString(R.string.all), AppComponent3.getInstance().getSettings().getNewspaperSortType(), null, null, false, false, null, null, -8);
        $this$apply.key = "all";
        $this$apply.searchable = true;
        $this$apply.sortable = true;
        $this$apply.browsable = true;
        $this$apply.options = kotlin.collections.SetsKt.setOf(FilterOptions.DEFAULT);
        $this$apply.selectable = true;
        return $this$apply;
    }

    /**
     * Same setup as createAllFilter except for the key, the title and browsable, which keeps the
     * constructor's value. The caller's list is stored by reference, so later changes to that list
     * show through the filter.
     */
    public static final NewspaperFilter createFavoritesFilter(List<Service> list) {
        NewspaperFilter $this$apply = new NewspaperFilter(NewspaperFilter.Mode.Favorites, AppComponent3.getInstance().context.getString(R.string.my_publications), AppComponent3.getInstance().getSettings().getNewspaperSortType(), null, null, false, false, null, null, -8);
        $this$apply.key = "favorites";
        $this$apply.searchable = true;
        $this$apply.sortable = true;
        $this$apply.options = kotlin.collections.SetsKt.setOf(FilterOptions.DEFAULT);
        $this$apply.selectable = true;
        $this$apply.services = list;
        return $this$apply;
    }

    /**
     * Unlike the all and favourites filters, this sets no key, id or flags. The sort comes from
     * the caller rather than from settings, and the publication type restricts the filter to
     * magazines.
     */
    public static final NewspaperFilter createTopMagazinesFilter(NewspaperFilter.SortType sort) {
        return new NewspaperFilter(NewspaperFilter.Mode.All, AppComponent3.getInstance().context.getString(R.string.top_magazines), sort, Publication.PublicationType.Magazine, null, false, false, null, null, -40);
    }

    public static final NewspaperFilter createTopNewspapersFilter(NewspaperFilter.SortType sort) {
        return new NewspaperFilter(NewspaperFilter.Mode.All, AppComponent3.getInstance().context.getString(R.string.top_newspapers), sort, Publication.PublicationType.Newspaper, null, false, false, null, null, -40);
    }

    /**
     * Titled with the category's name and given the id "category." followed by the category's id,
     * so each category gets its own filter id.
     */
    public static final NewspaperFilter createCategoryFilter(Category $this$createCategoryFilter, NewspaperFilter.SortType order) {
        NewspaperFilter $this$apply = new NewspaperFilter(NewspaperFilter.Mode.All, $this$createCategoryFilter.name, order, null, null, false, false, null, null, -8);
        $this$apply.category = $this$createCategoryFilter;
        String filterId = "category." + $this$createCategoryFilter.id;
        $this$apply.setId(filterId);
        return $this$apply;
    }

    // Bit 2 of the mask drops the section argument.
    public static NewspaperFilter createBooksFilter(NewspaperFilter.BookFilter section, int mask) {
        // For example, mask 3 gives 3 & 2 = 2, so the section is dropped; mask 1 gives 0, so the
        // section is kept.
        if ((mask & 2) != 0) {
            section = null;
        }
        NewspaperFilter $this$apply = createAllFilter();
        $this$apply.publicationType = Publication.PublicationType.Book;
        $this$apply.title = AppComponent3.getInstance().context.getString(R.string.books);
        // A null section concatenates as the text "null", giving the id "books.null", while the
        // next line falls back to a Section.ALL book filter.
        String filterId = "books." + (section != null ? section.section : null);
        $this$apply.setId(filterId);
        $this$apply.bookFilter = section != null ? section : new NewspaperFilter.BookFilter(NewspaperFilter.BookFilter.Section.ALL);
        return $this$apply;
    }

    /**
     * Both branches compare by name; for Order the name comparator is passed through kotlin.comparisons.ComparisonsKt.then. The
     * input list is not reordered.
     */
    public static final List<Category> sortCategories(List<Category> $this$sortCategories, NewspaperFilter.SortType sort) {
        NewspaperFilter.SortType dVar = sort;
        List arrayList;
        // A null sort throws NullPointerException at this switch, and every value other than Order
        // takes the plain name sort.
        switch (dVar) {
            case Order:
                // ComparisonsKt.then consults the name comparison only when the first comparator
                // returns 0, so names only break its ties.
                arrayList = CollectionsKt.sortedWith($this$sortCategories, kotlin.comparisons.ComparisonsKt.then(com.appboy.ui.d_2.d, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // compareValues ranks a null name ahead of any non-null name.
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Category) first).name, ((Category) second).name);
                    }
                }));
                break;
            default:
                arrayList = CollectionsKt.sortedWith($this$sortCategories, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Category) first).name, ((Category) second).name);
                    }
                });
                break;
        }
        return arrayList;
    }

    public static final List<Publication> sortPublications(List<? extends Publication> $this$sortPublications, NewspaperFilter.SortType sort, List<String> list) {
        NewspaperFilter.SortType dVar = sort;
        List arrayList;
        // A null sort throws NullPointerException here, and any SortType without a case below
        // reaches the default and throws NoWhenBranchMatchedException.
        switch (dVar) {
            case Date:
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // The arguments are swapped so the newest issue comes first. Because
                        // compareValues ranks null lowest, publications with no date end up last.
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Publication) second).issueDate, ((Publication) first).issueDate);
                    }
                });
                break;
            case Rate:
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // Also descending: rates 3, 9 and 5 come out as 9, 5, 3.
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Publication) second).rate, ((Publication) first).rate);
                    }
                });
                break;
            case Order:
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // Ascending by the order field, so the smallest value comes first.
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Publication) first).order, ((Publication) second).order);
                    }
                });
                break;
            case Title:
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // getSortTitle drops a leading "The ", so "The Herald" sorts as "Herald",
                        // between "Gazette" and "Journal".
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Publication) first).getSortTitle(), ((Publication) second).getSortTitle());
                    }
                });
                break;
            case FeaturedOrder:
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        // featuredOrder is an Integer, so titles without one (null) sort ahead of
                        // every numbered title.
                        return kotlin.comparisons.ComparisonsKt.compareValues(((Publication) first).featuredOrder, ((Publication) second).featuredOrder);
                    }
                });
                break;
            case FeaturedByHotSpotOrder:
                // The cid list is the saved order; sortedWith is stable, so publications that tie,
                // such as several that are missing from the list, keep their input order.
                arrayList = CollectionsKt.sortedWith($this$sortPublications, new SortComparator(list, 0));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return arrayList;
    }

    /** The books filter under the name the hub's featured-books callback builds it (mask as createBooksFilter). */
    public static NewspaperFilter createFilter(NewspaperFilter.BookFilter section, int mask) {
        // Passes both arguments through unchanged.
        return createBooksFilter(section, mask);
    }
}
