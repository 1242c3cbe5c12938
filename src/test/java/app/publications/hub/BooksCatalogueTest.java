/*
 * Covers the books catalogue that the hub offers only after sign-in. openBooks walks the full
 * path: the hub as a guest, sign-in through the More tab, the hub again, then a tap on Books. It
 * returns the list fragment once its content is a Success. content and titles read that list's
 * SearchResultState, keeping only book rows. One test pages through the list and then signs out;
 * the other opens the genres popup by setting the hub's UI state and opens single categories
 * through the router.
 */
package app.publications.hub;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.FilterButtonsView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.core.Resource;
import app.di.AppComponent3;
import app.fragments.MoreFragment;
import app.fragments.MoreFragmentTest;
import app.hub.BookCategoryAdapter;
import app.publications.SearchResultState;
import app.reader.navigation.UiState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The books catalogue as the hub offers it to a signed-in user: its pages and its categories. */
@RunWith(RobolectricTestRunner.class)
public class BooksCatalogueTest {
    @Rule public final StartedApp app = new StartedApp();

    /** Opens the hub tab as a guest (no Books button), signs in from the More tab, opens the hub tab again and taps its Books filter button. */
    public static PublicationsListFragment openBooks(Main main) throws Exception {
        PublicationsHubFragment guests = openHub(main);
        // Languages is the last guest button, so waiting for it means the filter row is bound.
        // Without the wait, a null Books lookup could only mean the row was not drawn yet.
        settleUntil(() -> filterButton(guests, "Languages") != null);
        assertNull(filterButton(guests, "Books"));
        MoreFragment more = openMore(main);
        MoreFragmentTest.signInFromTheTab(more);
        // Sign-in has finished only once the More tab's button reads "Sign out".
        settleUntil(() -> "Sign out".contentEquals(((TextView) more.requireView().findViewById(R.id.sign_in_button)).getText()));
        PublicationsHubFragment hub = openHub(main);
        // The hub shows Books once it reflects the signed-in user, which may take more than one
        // pass.
        settleUntil(() -> filterButton(hub, "Books") != null);
        filterButton(hub, "Books").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return listOnTop(main);
    }

    private static PublicationsHubFragment openHub(Main main) {
        main.findViewById(R.id.tab_local_store).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PublicationsHubFragment) main.routerFragment.getTopBaseFragment();
    }

    private static MoreFragment openMore(Main main) {
        main.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MoreFragment) main.routerFragment.getTopBaseFragment();
    }

    /** The button of the hub's filter row that reads the text. */
    public static View filterButton(PublicationsHubFragment hub, String text) {
        RecyclerView sections = hub.getSectionsRecyclerView();
        // Only attached children are searched, so the filter row must be on screen. If the hub has
        // no sections view yet (null), the loop is skipped and null is returned.
        for (int i = 0; sections != null && i < sections.getChildCount(); i++) {
            if (sections.getChildAt(i) instanceof FilterButtonsView) {
                RecyclerView row = ((FilterButtonsView) sections.getChildAt(i)).buttonsView;
                for (int j = 0; j < row.getChildCount(); j++) {
                    // The label must match exactly; a button is returned only if its text equals
                    // the given text.
                    if (((TextView) row.getChildAt(j)).getText().toString().equals(text)) {
                        return row.getChildAt(j);
                    }
                }
            }
        }
        return null;
    }

    public static PublicationsListFragment listOnTop(Main main) throws InterruptedException {
        PublicationsListFragment list = (PublicationsListFragment) main.routerFragment.getTopBaseFragment();
        // Loading or error values keep the poll going; only a Success ends it.
        settleUntil(() -> list.viewModel.content().getValue() instanceof Resource.Success);
        return list;
    }

    public static SearchResultState content(PublicationsListFragment list) {
        // Reads the current value without waiting; callers call it after listOnTop or after a wait
        // for a Success.
        return list.viewModel.content().getValue().getData();
    }

    public static List<String> titles(SearchResultState state) {
        List<String> titles = new ArrayList<>();
        // Only Book rows count, so the trailing Loader is skipped: a first page of 21 entries
        // gives 20 titles.
        for (HubItemView<?> item : state.newspapers) {
            if (item instanceof HubItemView.Book) {
                titles.add(((HubItemView.Book) item).firstItem().getBook().title);
            }
        }
        return titles;
    }

    @Test
    public void theHubsBooksButtonListsTheBooksPageByPageUntilTheUserSignsOut() throws Exception {
        Main main = app.startTab();
        PublicationsListFragment list = openBooks(main);
        SearchResultState first = content(list);
        // 26 books in the data set: a page of 20, and the loader of the next page.
        assertEquals(20, titles(first).size());
        assertEquals("The Northern Ferry", titles(first).get(0));
        // Position 20, right after the twentieth book, holds the loader that stands for the next
        // page.
        assertTrue(first.newspapers.get(20) instanceof HubItemView.Loader);
        List<String> categories = new ArrayList<>();
        for (BookCategory category : first.bookCategories) {
            categories.add(category.name + " " + category.count);
        }
        // The category counts, 9+5+6+6, add up to all 26 books.
        assertEquals(List.of("Fiction 9", "History 5", "Cooking 6", "Travel 6"), categories);

        // Scrolled to its end, the list asks for the page after the first.
        list.listView.getItemsRecycler().scrollToPosition(20);
        // The content stops being the 20-book first page once the next page arrives. That page
        // holds 6 books and no loader, since 20 + 6 reaches all 26.
        settleUntil(() -> list.viewModel.content().getValue() instanceof Resource.Success && titles(content(list)).size() != 20);
        SearchResultState second = content(list);
        assertEquals(List.of("Cuisine de la Mer", "The Garden Wall", "Harbour Lights", "A Year of Markets",
                "The Lighthouse Keeper", "Gardens of the Coast"), titles(second));
        assertEquals(6, second.newspapers.size());
        // The list shows the first page's books followed by the next page's, the loader cell gone.
        RecyclerView.Adapter<?> shown = list.listView.getItemsRecycler().getAdapter();
        // The adapter keeps the first page and appends the second: 20 + 6 = 26 cells, with the
        // loader removed.
        settleUntil(() -> shown.getItemCount() == 26);
        assertEquals(26, shown.getItemCount());
        RecyclerView cells = list.listView.getItemsRecycler();
        // Position 25 is the last book; scrolling there binds its cell so its title can be read.
        cells.scrollToPosition(25);
        settleUntil(() -> cells.findViewHolderForAdapterPosition(25) != null);
        assertEquals("Gardens of the Coast", ((ThumbnailView) cells.findViewHolderForAdapterPosition(25).itemView).titleView.getText().toString());

        // Signed out from the More tab's header, the hub has no Books button again.
        TextView header = openMore(main).requireView().findViewById(R.id.sign_in_button);
        // While the user is signed in, the header button asks for confirmation; the dialog's
        // positive button confirms sign-out.
        header.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> "Sign in".contentEquals(header.getText()));
        PublicationsHubFragment hub = openHub(main);
        // Waits for Languages again, so the missing Books button is judged on a bound filter row.
        settleUntil(() -> filterButton(hub, "Languages") != null);
        assertNull(filterButton(hub, "Books"));
    }

    @Test
    public void theGenresListTheCategoriesAndACategoryListsItsBooks() throws Exception {
        Main main = app.startTab();
        PublicationsListFragment list = openBooks(main);
        // Keeps the list's books filter so openCategory can clone it for single categories.
        NewspaperFilter books = list.viewModel.filter;
        List<BookCategory> categories = content(list).bookCategories;

        // The hub's genres popup lists the categories with their counts.
        main.routerFragment.popFragment(list);
        shadowOf(Looper.getMainLooper()).idle();
        PublicationsHubFragment hub = (PublicationsHubFragment) main.routerFragment.getTopBaseFragment();
        // Posting a Genres state opens the popup directly, built from the list's categories and
        // books filter.
        hub.viewModel.uiStateLiveData.setValue(new UiState.Genres(categories, books, null));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView genres = hub.getFilterView().findViewById(R.id.publications_filter_items_view);
        BookCategoryAdapter adapter = (BookCategoryAdapter) genres.getAdapter();
        // Binding position 3 shows Travel, the fourth of Fiction, History, Cooking and Travel,
        // with its count of 6.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(genres, 0);
        adapter.onBindViewHolder(row, 3);
        assertEquals("Travel", ((TextView) row.itemView.findViewById(com.appboy.R.id.title)).getText().toString());
        assertEquals("6", ((TextView) row.itemView.findViewById(R.id.count)).getText().toString());

        // A category's list: its books only; an unknown category has none.
        assertEquals(List.of("Walking the Cliffs", "Islands by Bicycle", "Voyage en Bretagne", "Rivers of the South",
                "Night Train to the Coast", "Old Maps and New Roads"), titles(content(openCategory(main, books, "13"))));
        // An unknown category id still gives a Success, but with no entries at all, not even a
        // loader.
        assertEquals(0, content(openCategory(main, books, "99")).newspapers.size());
    }

    /** The books list of one category, as a genre's pick opens it. */
    private static PublicationsListFragment openCategory(Main main, NewspaperFilter books, String categoryId) throws Exception {
        // Clones the filter so the list's own filter keeps its settings. The clone gets a new
        // ALL-section book filter narrowed by categoryId.
        NewspaperFilter category = books.clone();
        category.bookFilter = new NewspaperFilter.BookFilter(NewspaperFilter.BookFilter.Section.ALL);
        category.bookFilter.categoryId = categoryId;
        // Opens the catalogue through the router as a genre pick would. The idle runs the
        // transaction, and listOnTop waits for the list's content.
        AppComponent3.getInstance().getRouter().openBookCatalog(main.routerFragment, category);
        shadowOf(Looper.getMainLooper()).idle();
        return listOnTop(main);
    }
}
