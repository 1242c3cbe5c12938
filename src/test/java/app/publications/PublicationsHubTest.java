/*
 * Drives the Store tab end to end under Robolectric. Each test starts the app through the
 * StartedApp rule, opens the hub, and polls with settleUntil while the catalogue loads
 * asynchronously before it asserts. The static helpers turn UI state into comparable strings:
 * sections flattens the view model's result into one line per row, listed reads the titles of the
 * publications list on top, and toolbar reads that list's title and subtitle. Every tap is
 * followed by idling the main looper, so fragment transactions and posted work finish before the
 * next read.
 */
package app.publications;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.BannersView;
import com.evsanor.pressreader.android.publications.view.CategoriesView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.catalog.Country;
import app.catalog.Language;
import app.core.Resource;
import app.di.AppComponent3;
import app.publications.hub.BooksCatalogueTest;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.PublicationsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publications hub (the Store tab) over the service's catalogue from the backend's get-catalog. */
@RunWith(RobolectricTestRunner.class)
public class PublicationsHubTest {
    /**
     * The rule wraps each test; startTab returns the Main activity whose router and views the
     * tests drive.
     */
    @Rule public final StartedApp app = new StartedApp();

    /** Opens the Store tab from the bottom bar and waits for its sections down to the categories. */
    public static PublicationsHubFragment openStore(Main main) throws InterruptedException {
        main.findViewById(R.id.tab_local_store).performClick();
        // Idling runs the tab switch's transaction, so the next line finds the hub as the top
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        PublicationsHubFragment hub = (PublicationsHubFragment) main.routerFragment.getTopBaseFragment();
        // Waits for the categories row, because sections arrive after the catalogue loads;
        // matching on the joined text finds "categories:" in any row.
        settleUntil(() -> sections(hub).toString().contains("categories:"));
        return hub;
    }

    /** Each section as a line: its kind and its titles, cids or names. */
    public static List<String> sections(PublicationsHubFragment hub) {
        List<String> lines = new ArrayList<>();
        // Only a Success result carries rows. While the hub is loading or after an error the list
        // stays empty, so callers polling through settleUntil keep waiting.
        Resource<?> state = hub.viewModel.resultState.getValue();
        if (!(state instanceof Resource.Success)) {
            return lines;
        }
        for (Object row : (List<?>) state.getData()) {
            List<String> parts = new ArrayList<>();
            for (Object item : ((HubItemView<?>) row).getItems()) {
                // Each item becomes a short label: a newspaper's cid, a filter button's title, a
                // category's name, or otherwise its class's simple name, such as GiftBanner or
                // Text.
                if (item instanceof HubItem.Newspaper) {
                    parts.add(((HubItem.Newspaper) item).newspaper.cid);
                } else if (item instanceof HubItem.Filter) {
                    parts.add(((HubItem.Filter) item).button.filter.title);
                } else if (item instanceof HubItem.Category) {
                    parts.add(((HubItem.Category) item).getCategory().name);
                } else {
                    parts.add(item.getClass().getSimpleName());
                }
            }
            // A header row reads as "header" plus its title. Its one item matches none of the
            // branches above, so it shows as a class name: "header Top
            // newspapers:NewspaperFilter".
            String kind = row instanceof HubItemView.PublicationsHeader ? "header " + ((HubItemView.PublicationsHeader) row).getTitle()
                    : row instanceof HubItemView.Categories ? "categories" : row.getClass().getSimpleName();
            // Rows come out like "PublicationsSection:mldg,hrbr"; a row with no items ends in a
            // bare colon.
            lines.add(kind + ":" + String.join(",", parts));
        }
        return lines;
    }

    @Test
    public void theStoreTabShowsTheCataloguesSectionsAndARefreshReadsItAgain() throws Exception {
        PublicationsHubFragment hub = openStore(app.startTab());
        // The categories' own sections come once their titles are loaded.
        settleUntil(() -> sections(hub).contains("header news:NewspaperFilter"));
        // A snapshot copy: the assertions below index into it and remove from it without touching
        // the view model.
        List<String> sections = sections(hub);
        // The filter row and the banners follow the user (a signed-in one also gets the books').
        assertTrue(sections.get(0).startsWith("Filters:Newspapers,Magazines"));
        // The banner row at index 4 depends on the user, so it is only checked loosely and then
        // removed. Removing it shifts the later rows up, so subList(1, size) can be compared
        // exactly.
        assertTrue(sections.get(4).startsWith("BannerSection:") && sections.get(4).contains("GiftBanner"));
        sections.remove(4);
        // Expected order: Recommended with its featured titles, top newspapers, top magazines, a
        // text header, the categories row, then one header and section for each category in the
        // row's order (lifestyle, then news).
        assertEquals(List.of("header Recommended:NewspaperFilter", "FeaturedPublications:mldg,ctwk,hrbr",
                "header Top newspapers:NewspaperFilter", "PublicationsSection:mldg,hrbr",
                "header Top magazines:NewspaperFilter", "PublicationsSection:ctwk,gdns",
                "TextHeader:Text", "categories:lifestyle,news",
                "header lifestyle:NewspaperFilter", "PublicationsSection:ctwk,gdns",
                "header news:NewspaperFilter", "PublicationsSection:mldg,hrbr"), sections.subList(1, sections.size()));
        // The filter popups' countries and languages, with their counts.
        HubFilterSource.FilterData filters = (HubFilterSource.FilterData) hub.viewModel.getFilterData().getValue();
        // Each country is rendered as its iso code and count. Countries (2+1+1) and languages
        // (3+1) both total four, the same as the four distinct cids in the sections: mldg, ctwk,
        // hrbr and gdns.
        List<String> countries = new ArrayList<>();
        for (Country country : filters.countries) {
            countries.add(country.isoCode + " " + country.count);
        }
        assertEquals(List.of("us 2", "ca 1", "fr 1"), countries);
        List<String> languages = new ArrayList<>();
        for (Language language : filters.languages) {
            languages.add(language.isoCode + " " + language.count);
        }
        assertEquals(List.of("en 3", "fr 1"), languages);

        // The Harbour Times is featured no more: a refresh reads the catalogue again.
        android.database.sqlite.SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        // Clearing featured_order for hrbr in the newspapers table changes only stored data. The
        // hub shows the change only after refresh reads the catalogue again.
        android.content.ContentValues featured = new android.content.ContentValues();
        featured.putNull("featured_order");
        db.update("newspapers", featured, "cid=?", new String[] {"hrbr"});
        // The finally block writes featured_order 3 back for hrbr even if the wait or the
        // assertion fails.
        try {
            hub.viewModel.refresh();
            // The featured row drops hrbr and keeps mldg and ctwk in their order.
            settleUntil(() -> sections(hub).contains("FeaturedPublications:mldg,ctwk"));
            assertTrue(sections(hub).contains("FeaturedPublications:mldg,ctwk"));
        } finally {
            featured.put("featured_order", 3);
            db.update("newspapers", featured, "cid=?", new String[] {"hrbr"});
        }
    }

    @Test
    public void aSignedInUsersHubOffersTheBooksAndTheirPromo() throws Exception {
        Main main = app.startTab();
        // Signs in before the store opens, so the hub's first load already sees a signed-in user.
        // The filter row gains Books, and a BooksBanner item appears among the sections.
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        PublicationsHubFragment hub = openStore(main);
        settleUntil(() -> sections(hub).toString().contains("BooksBanner"));
        // The full row for a signed-in user: Books sits between Magazines and Categories.
        assertEquals("Filters:Newspapers,Magazines,Books,Categories,Countries,Languages", sections(hub).get(0));
        assertTrue(sections(hub).toString().contains("BooksBanner"));
    }

    /** The titles the publications list on top shows, once its content is there. */
    public static List<String> listed(Main main) throws InterruptedException {
        // listOnTop returns once the list's content is a Success; the cells may still be unlaid at
        // that point.
        PublicationsListFragment list = BooksCatalogueTest.listOnTop(main);
        RecyclerView cells = list.listView.getItemsRecycler();
        // Waits until the RecyclerView has one attached child per content entry. Only attached
        // children are counted and read, so this relies on every entry fitting on screen.
        settleUntil(() -> cells.getChildCount() == BooksCatalogueTest.content(list).newspapers.size());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Every child is taken to be a ThumbnailView, and its title text is collected in
            // on-screen order.
            titles.add(((ThumbnailView) cells.getChildAt(i)).titleView.getText().toString());
        }
        return titles;
    }

    /** The title and the narrowing the toolbar of the list on top shows. */
    public static String toolbar(Main main) {
        View list = main.routerFragment.getTopBaseFragment().requireView();
        TextView subtitle = list.findViewById(R.id.publications_list_toolbar_subtitle);
        // Gives, for example, "Countries / Canada". When the subtitle is hidden only the title is
        // returned, as in "Newspapers".
        return ((TextView) list.findViewById(R.id.publications_list_toolbar_title)).getText()
                + (subtitle.isShown() ? " / " + subtitle.getText() : "");
    }

    private static void back(Main main) {
        // Pops the top fragment and idles, so the screen underneath (the hub in these tests) is on
        // top again.
        main.routerFragment.popFragment(main.routerFragment.getTopBaseFragment());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFilterButtonsPopupsNarrowTheCatalogueToACountryOrALanguage() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = openStore(main);
        // Looked up once and reused: the same filter view hosts the Countries popup and, later,
        // the Languages popup.
        RecyclerView popup = hub.getFilterView().findViewById(R.id.publications_filter_items_view);
        // A tap beside the popup's card closes it: the hub stays.
        BooksCatalogueTest.filterButton(hub, "Countries").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Countries button opens the overlay only after the idle.
        assertEquals(View.VISIBLE, hub.getFilterView().getVisibility());
        // Clicking the overlay itself stands for a tap beside its card. The check that follows
        // needs no idle, so the overlay is hidden within the click.
        hub.getFilterView().performClick();
        assertEquals(View.GONE, hub.getFilterView().getVisibility());
        assertTrue(main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment);

        // The countries with their titles (us 2, ca 1, fr 1): Canada's one.
        BooksCatalogueTest.filterButton(hub, "Countries").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is Canada, the second of us, ca and fr in the filter data's order. Its one title,
        // Harbour Times, is listed next.
        tapRow(popup, 1);
        assertEquals(View.GONE, hub.getFilterView().getVisibility());
        assertEquals(List.of("Harbour Times"), listed(main));
        assertEquals("Countries / Canada", toolbar(main));
        // The list's filter, written to a parcel as the system keeps a screen's arguments, reads back narrowed to Canada.
        NewspaperFilter shown = BooksCatalogueTest.listOnTop(main).getArgs().getParcelable("filter");
        // Writes the shown filter into a parcel and reads it back. setDataPosition(0) rewinds the
        // parcel, so createFromParcel reads from the start; the Canada sub-filter must survive the
        // round trip.
        Parcel parcel = Parcel.obtain();
        shown.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(List.of(new Country("ca", "Canada")), NewspaperFilter.CREATOR.createFromParcel(parcel).getSubFilters());
        // Pops the Canada list so the hub and its filter view are on top for the Languages popup.
        back(main);

        BooksCatalogueTest.filterButton(hub, "Languages").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the languages popup is French, the second of en and fr; its only title is Green
        // Gardens.
        tapRow(popup, 1);
        assertEquals(List.of("Green Gardens"), listed(main));
        assertEquals("Languages / French", toolbar(main));
    }

    /** Binds the popup's row and taps it. */
    private static void tapRow(RecyclerView list, int position) {
        // Creates and binds a holder outside the RecyclerView's layout, so the row need not be on
        // screen. Binding gives the holder that position's data, so the click acts on the right
        // item.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewspapersButtonAndACategoryListTheirTitlesWithCoversUnderAToolbarWhoseBackCloses() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = openStore(main);
        BooksCatalogueTest.filterButton(hub, "Newspapers").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> newspapers = listed(main);
        // Sorted before comparing, so the assertion does not depend on the order the list shows
        // the titles in.
        Collections.sort(newspapers);
        assertEquals(List.of("Harbour Times", "The Morning Ledger"), newspapers);
        assertEquals("Newspapers", toolbar(main));
        // Each cover comes from the stand-in's image server.
        RecyclerView cells = ((PublicationsListFragment) main.routerFragment.getTopBaseFragment()).listView.getItemsRecycler();
        // Covers load asynchronously, so the test polls until the first two cells both have a
        // drawable.
        settleUntil(() -> ((ThumbnailView) cells.getChildAt(0)).thumbnail.getDrawable() != null
                && ((ThumbnailView) cells.getChildAt(1)).thumbnail.getDrawable() != null);
        assertTrue(((ThumbnailView) cells.getChildAt(1)).thumbnail.getDrawable() != null);
        // The list's own toolbar back button must pop back to the hub.
        main.routerFragment.getTopBaseFragment().requireView().findViewById(R.id.publications_list_toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment);

        // A section that shows all its titles (two) offers no whole list: its header's tap stays on the hub.
        RecyclerView sections = hub.getSectionsRecyclerView();
        // Uses the header's index in sections() as its adapter position, which relies on both
        // reading the same rows. Both of its titles already show, so the tap opens nothing.
        tapRow(sections, sections(hub).indexOf("header Top newspapers:NewspaperFilter"));
        assertTrue(main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment);

        // A category of the categories row lists its titles.
        RecyclerView.ViewHolder row = hub.hubViewModel.onCreateViewHolder(sections, 7);
        hub.hubViewModel.onBindViewHolder(row, sections(hub).indexOf("categories:lifestyle,news"));
        // Position 1 of the inner list is news, the second of lifestyle and news.
        tapRow(((CategoriesView) row.itemView).categoriesView, 1);
        List<String> news = listed(main);
        Collections.sort(news);
        assertEquals(List.of("Harbour Times", "The Morning Ledger"), news);
        // The toolbar joins "All" and the category name with " / ".
        assertEquals("All / news", toolbar(main));
    }

    @Test
    public void aDeepLinksLanguageOpensItsTitlesAndAnUnknownOneTheHub() throws Exception {
        Main main = app.startTab();
        // An unknown language matches no title: the store opens on its sections.
        openStoreWithLanguage(main, "xx");
        assertTrue(main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment);

        // The padded code still leads to the French list, so surrounding spaces do not stop the
        // match.
        openStoreWithLanguage(main, " fr ");
        // The list can open only after the hub's load ends, so the test waits for it rather than
        // checking at once.
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof PublicationsListFragment);
        assertEquals(List.of("Green Gardens"), listed(main));
    }

    @Test
    public void theBannerStripShowsTheGiftCardWhoseTapAsksForTheLocation() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = openStore(main);
        RecyclerView rows = hub.getSectionsRecyclerView();
        // Scrolls so the banner row at position 4 is laid out. The wait then also needs the
        // strip's first card bound before that card is read.
        rows.scrollToPosition(4);
        settleUntil(() -> rows.findViewHolderForAdapterPosition(4) != null
                && ((BannersView) rows.findViewHolderForAdapterPosition(4).itemView).list.findViewHolderForAdapterPosition(0) != null);
        // Location access is not granted: the strip's card offers the hot spot gifts.
        View card = ((BannersView) rows.findViewHolderForAdapterPosition(4).itemView).list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(main.getString(R.string.hotspot_enable_gifts), ((TextView) card.findViewById(R.id.titleTextView)).getText().toString());
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the permission request instead of showing a prompt; the first
        // permission requested must be fine location.
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aTitlesTapInTheHubOpensItsPage() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = openStore(main);
        // Searches the whole sections tree for the cell titled "City Week", which is ctwk.
        ThumbnailView cell = cell(hub.getSectionsRecyclerView(), "City Week");
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order screen over the tabs, on the tapped title.
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof app.order.OrderFragment);
        // The order screen receives the tapped title's cid under "new_order_cid".
        assertEquals("ctwk", main.dialogRouterFragment.getTopBaseFragment().getArgs().getString("new_order_cid"));
        assertTrue(main.dialogRouterFragment.getTopBaseFragment().requireView().isShown());
    }

    /** A header shows its arrow only where a tap opens the section's list: Recommended's does, Top newspapers' (both its titles shown) doesn't. */
    @Test
    public void aSectionsHeaderShowsItsArrowOnlyWhereItsTapOpensTheList() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = openStore(main);
        RecyclerView rows = hub.getSectionsRecyclerView();
        int top = sections(hub).indexOf("header Top newspapers:NewspaperFilter");
        int recommended = sections(hub).indexOf("header Recommended:NewspaperFilter");
        // Both headers must be bound before their arrows can be read, so the test waits for their
        // view holders.
        settleUntil(() -> rows.findViewHolderForAdapterPosition(top) != null && rows.findViewHolderForAdapterPosition(recommended) != null);
        assertEquals(View.GONE, arrow(rows.findViewHolderForAdapterPosition(top).itemView).getVisibility());
        assertEquals(View.VISIBLE, arrow(rows.findViewHolderForAdapterPosition(recommended).itemView).getVisibility());
        // The Recommended header is tappable because it shows its arrow; its click opens the
        // section's full list.
        rows.findViewHolderForAdapterPosition(recommended).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.routerFragment.getTopBaseFragment() instanceof PublicationsListFragment);
    }

    /** The header's "›". */
    private static TextView arrow(View header) {
        // Takes the arrow as the header's second child. Asserting its text makes a layout that
        // moves the arrow fail here, not in the visibility checks.
        TextView arrow = (TextView) ((android.view.ViewGroup) header).getChildAt(1);
        assertEquals("\u203a", arrow.getText().toString());
        return arrow;
    }

    /** The first cell under root that shows the title. */
    private static ThumbnailView cell(View root, String title) {
        // Depth-first search that returns the first match in child order. It returns null when
        // nothing matches, so a caller calling performClick on the result would fail with a
        // NullPointerException.
        if (root instanceof ThumbnailView && ((ThumbnailView) root).titleView.getText().toString().equals(title)) {
            return (ThumbnailView) root;
        }
        // The instanceof check in the loop condition skips views that are not groups, so leaves
        // end the recursion.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ThumbnailView found = cell(((android.view.ViewGroup) root).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A deep link to the store with a language_iso_code argument. */
    private static void openStoreWithLanguage(Main main, String language) throws InterruptedException {
        // toLocalStore and language_iso_code are the deep link's arguments; the navigator decides
        // whether to stay on the hub or open a list.
        Bundle args = new Bundle();
        args.putBoolean("toLocalStore", true);
        args.putString("language_iso_code", language);
        AppComponent3.getInstance().navigator().openStore(main.routerFragment, args, -1);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits only while the hub is on top, since it is the hub whose loading must end before a
        // language's list can open or the hub is judged final.
        if (main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment) {
            PublicationsHubFragment hub = (PublicationsHubFragment) main.routerFragment.getTopBaseFragment();
            // Comparing with Boolean.FALSE.equals treats an unset, null isLoading as still
            // loading.
            settleUntil(() -> Boolean.FALSE.equals(hub.viewModel.isLoading.getValue()));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
