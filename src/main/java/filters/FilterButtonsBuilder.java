package filters;

import app.books.BooksRepository;
import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.di.AppComponent3;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/** Builds the publications hub's filter buttons for a catalogue filter. */
public final class FilterButtonsBuilder {
    private FilterButtonsBuilder() {
    }

    /**
     * Newspapers and magazines of the filter; books when they are enabled and available; the
     * user's publications when linked services bring their own; then categories, countries and
     * languages. A refresh builds the same buttons.
     */
    public static List<FilterButton> build(boolean linked, NewspaperFilter filter, AppConfig settings, boolean refresh) {
        List<FilterButton> buttons = new ArrayList<>();
        buttons.add(new FilterButton(typed(filter, Publication.PublicationType.Newspaper, R.string.newspapers)));
        buttons.add(new FilterButton(typed(filter, Publication.PublicationType.Magazine, R.string.magazines)));
        BooksRepository books = BookFilterCache.getInstance().booksRepository;
        if (settings.books.enabled && books != null && books.isBooksAvailableSync()) {
            buttons.add(new FilterButton(CatalogFiltersKt.createBooksFilter(null, 3)));
        }
        if (linked) {
            buttons.add(new FilterButton(CatalogFiltersKt.createFavoritesFilter(filter.services)));
        }
        // The popups of the catalogue's categories, countries and languages (PublicationsHubFragment.showFilterMenu).
        buttons.add(new FilterButton(menu(filter, "categories", R.string.categories)));
        buttons.add(new FilterButton(menu(filter, "countries", R.string.countries)));
        buttons.add(new FilterButton(menu(filter, "languages", R.string.languages)));
        return buttons;
    }

    /** The filter under a popup's button: the catalogue filter, titled and identified by the popup. */
    private static NewspaperFilter menu(NewspaperFilter filter, String id, int title) {
        NewspaperFilter menu = filter.clone();
        menu.setId(id);
        menu.title = AppComponent3.getInstance().context.getString(title);
        return menu;
    }

    private static NewspaperFilter typed(NewspaperFilter filter, Publication.PublicationType type, int title) {
        NewspaperFilter typed = filter.clone();
        typed.setPublicationType(type);
        typed.title = AppComponent3.getInstance().context.getString(title);
        return typed;
    }
}
