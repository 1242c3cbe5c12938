package app.publications.hub;

import static com.evsanor.pressreader.android.oem.StartedApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView;
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView;
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.article.ArticleFragment;
import app.article.ArticlePagerTest;
import app.catalog.CatalogStore;
import app.di.AppComponent3;
import app.hub.SearchPagerAdapter;
import app.publications.hub.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen, opened from the news feed's search icon as a new user does: each page shows
 * what the stand-in backend finds for the query (publications through the local catalogue), the
 * suggestions run their search, the sort choice reorders the publications and a result opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule public final StartedApp app = new StartedApp();

    private Main main;

    @Before
    public void start() throws Exception {
        main = app.startTab();
        fillCatalogue();
    }

    /**
     * The catalogue of the service (the start fills it from the backend): the titles the
     * publications searches find by cid or title, in place of the start's load once it has ended.
     * The start downloads the catalogue when the local one is empty, then loads it again through
     * the service's catalogue; on a busy machine that second load began after the first had ended
     * and stored the backend's titles (Harbour Times with its cover and date) over these. The
     * catalogue's load is started here as the start would start it, and let end.
     */
    public static void fillCatalogue() throws InterruptedException {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        StartedApp.settleUntil(() -> !CatalogStore.getCatalog(service, true).refreshing);
        List<ContentValues> rows = new ArrayList<>();
        String[][] titles = {{"mldg", "The Morning Ledger"}, {"hrbr", "Harbour Times"}, {"ctwk", "City Week"},
                {"gdns", "Green Gardens"}};
        for (String[] title : titles) {
            ContentValues row = new ContentValues();
            row.put("cid", title[0]);
            row.put("title", title[1]);
            row.put("service_id", service.id);
            row.put("type", "Newspaper");
            row.put("rate", 0);
            row.put("sort_order", 0);
            row.put("is_free", 0);
            row.put("issue_version", 1);
            rows.add(row);
        }
        AppComponent3.getInstance().getCatalog().store(service, rows);
    }

    /** The graph's database outlives the test: the catalogue is emptied again, as a new device has it. */
    @After
    public void emptyCatalogue() {
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
        // and the process forgets it, so that the next start loads it again.
        CatalogStore.catalogs.clear();
    }

    private SearchFragment openSearch() throws InterruptedException {
        StartedApp.settleUntil(() -> main.findViewById(R.id.icon_search) != null);
        main.findViewById(R.id.icon_search).performClick();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof SearchFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null);
        return (SearchFragment) main.dialogRouterFragment.getTopBaseFragment();
    }

    private static EditText field(SearchFragment search) {
        return (EditText) ((ViewGroup) search.requireView().findViewById(R.id.search_view)).getChildAt(1);
    }

    private static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && test.test(type.cast(root))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type, test));
            }
        }
        return found;
    }

    /** The texts a view shows, in order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class, v -> v.getVisibility() == View.VISIBLE && v.isShown())) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The page of that type, once the pager shows it. */
    private static View page(SearchFragment search, Class<? extends View> type) throws InterruptedException {
        StartedApp.settleUntil(() -> !find(search.requireView(), type, v -> true).isEmpty());
        return find(search.requireView(), type, v -> true).get(0);
    }

    private static View storiesPage(SearchFragment search) {
        List<SearchResultsArticlesView> pages = find(search.requireView(), SearchResultsArticlesView.class, v -> !v.getShowingAllResults());
        return pages.isEmpty() ? search.requireView() : pages.get(0);
    }

    private static void settle(BooleanCheck done) throws InterruptedException {
        StartedApp.settleUntil(done::get);
    }

    private interface BooleanCheck {
        boolean get();
    }

    @Test
    public void eachPageShowsWhatTheQueryFinds() throws Exception {
        SearchFragment search = openSearch();
        field(search).setText("harbour");
        View publications = page(search, SearchResultsPublicationsView.class);
        View interests = page(search, SearchResultsInterestsView.class);
        settle(() -> texts(publications).contains("Harbour Times") && texts(interests).contains("Harbour festivals"));
        assertTrue(texts(publications).contains("Harbour Times"));
        assertFalse(texts(publications).contains("The Morning Ledger"));
        assertTrue(texts(interests).containsAll(List.of("Harbour life", "Harbour festivals")));
        assertFalse(texts(interests).contains("Gardening"));

        // The stories are searched when the query is submitted.
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> texts(storiesPage(search)).contains("Council approves new harbour bridge"));
        // The ferry story is found by its tag (its section, Harbour life).
        assertEquals(List.of("Council approves new harbour bridge", "The city council voted to fund a second bridge across the harbour.",
                "Ferry timetable changes from June", "Morning ferries will run every fifteen minutes."), texts(storiesPage(search)));
        // The All page lists each section's results under its header, in the screen's readable colours.
        View all = find(search.requireView(), SearchResultsArticlesView.class, SearchResultsArticlesView::getShowingAllResults).get(0);
        settle(() -> texts(all).containsAll(List.of("Harbour Times", "Harbour festivals")));
        assertEquals(List.of("Publications", "See all", "Harbour Times"), texts(all).subList(0, 3));
        assertTrue(texts(all).containsAll(List.of("Interests", "Harbour life", "Harbour festivals")));
        TextView title = find(all, TextView.class, v -> v.getText().toString().equals("Harbour Times")).get(0);
        assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.5f);

        field(search).setText("garden");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> texts(storiesPage(search)).contains("Planting tomatoes on a balcony")
                && texts(publications).contains("Green Gardens") && texts(interests).contains("Gardening"));
        assertFalse(texts(publications).contains("Harbour Times"));
        assertEquals(List.of("Gardening", "Plants, balconies and allotments."), texts(interests));

        // Nothing found: each page says so.
        field(search).setText("zeppelin");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String nothing = "No results found for \"zeppelin\"";
        // (a list's old rows go once its diff, on a background thread, has ended)
        settle(() -> texts(publications).equals(List.of(nothing)) && texts(storiesPage(search)).equals(List.of(nothing))
                && texts(interests).contains(nothing));
        assertEquals(List.of(nothing), texts(publications));
        assertEquals(List.of(nothing), texts(storiesPage(search)));

        // The server can't be reached: the stories and the publications pages say so (they had asked again and again).
        app.backend.stop();
        field(search).setText("ferry");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String error = "There was an error contacting the server.";
        settle(() -> texts(storiesPage(search)).equals(List.of(error)) && texts(publications).get(0).startsWith("Failed to connect"));
        assertEquals(List.of(error), texts(storiesPage(search)));
        assertTrue(texts(publications).get(0).startsWith("Failed to connect"));
    }

    @Test
    public void aTappedInterestOpensItsSectionsArticlesAndOneOpens() throws Exception {
        SearchFragment search = openSearch();
        field(search).setText("harbour");
        View interests = page(search, SearchResultsInterestsView.class);
        settle(() -> texts(interests).contains("Harbour festivals"));
        // A section no article is in: the feed page says it is empty.
        click(find(interests, TextView.class, v -> v.getText().toString().equals("Harbour festivals")).get(0));
        settle(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof homefeed.HomeFeedFragment
                && texts(main.dialogRouterFragment.getTopBaseFragment().requireView()).contains("Nothing to show here yet"));
        assertEquals(List.of("Nothing to show here yet"), texts(main.dialogRouterFragment.getTopBaseFragment().requireView()));
        main.dialogRouterFragment.closeDialog();

        settle(() -> main.dialogRouterFragment.getTopBaseFragment() == search);
        click(find(interests, TextView.class, v -> v.getText().toString().equals("Harbour life")).get(0));
        settle(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof homefeed.HomeFeedFragment
                && titlesOf(main.dialogRouterFragment.getTopBaseFragment().requireView()).size() == 2);
        View section = main.dialogRouterFragment.getTopBaseFragment().requireView();
        assertTrue(coversWhatIsUnder(section));
        assertEquals(List.of("Council approves new harbour bridge", "Ferry timetable changes from June"), titlesOf(section));
        click(find(section, TextView.class, v -> v.getText().toString().equals("Ferry timetable changes from June")).get(0));
        settle(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof ArticleFragment);
        assertEquals("a103", ((ArticleFragment) main.dialogRouterFragment.getTopBaseFragment()).getArticle().articleId);
    }

    @Test
    public void aClearedFieldShowsTheSuggestionsAndNoPageLoading() throws Exception {
        SearchFragment search = openSearch();
        View root = search.requireView();
        // The screen covers the feed it opens over.
        assertTrue(coversWhatIsUnder(root));
        field(search).setText("harbour");
        View publications = page(search, SearchResultsPublicationsView.class);
        settle(() -> texts(publications).contains("Harbour Times"));

        // Emptied, the field's searches are cleared: the suggestions (a new user has no history)
        // take the results' place, and no page is left searching.
        field(search).setText("");
        View suggestionsStatus = root.findViewById(R.id.search_loading_status_view);
        settle(() -> suggestionsStatus.isShown() && !root.findViewById(R.id.view_pager).isShown());
        // (once the cleared interests search has answered)
        settle(() -> !(search.viewModel.articleSearchResults.getValue() instanceof app.core.Resource.Cached));
        assertFalse(root.findViewById(R.id.view_pager).isShown());
        assertEquals(List.of("Nothing to show here yet"), texts(root.findViewById(R.id.search_results_container)));

        // A new query lists its results again.
        field(search).setText("garden");
        settle(() -> texts(publications).contains("Green Gardens"));
        assertTrue(publications.isShown());
        assertFalse(suggestionsStatus.isShown());
    }

    @Test
    public void theSortChoiceReordersThePublications() throws Exception {
        SearchFragment search = openSearch();
        field(search).setText("e");
        View publications = page(search, SearchResultsPublicationsView.class);
        settle(() -> find(publications, ThumbnailView.class, v -> true).size() == 4);
        assertEquals(List.of("The Morning Ledger", "Harbour Times", "City Week", "Green Gardens"), titles(publications));

        Spinner sort = (Spinner) publications.findViewById(R.id.publications_sorting_spinner);
        // The user's pick: the spinner lays out the chosen option, then reports it.
        sort.setSelection(1, false);
        settle(() -> titles(publications).get(0).equals("City Week"));
        assertEquals(List.of("City Week", "Green Gardens", "Harbour Times", "The Morning Ledger"), titles(publications));
    }

    private static List<String> titles(View publications) {
        List<String> titles = new ArrayList<>();
        for (ThumbnailView cell : find(publications, ThumbnailView.class, v -> true)) {
            titles.add(texts(cell).get(0));
        }
        return titles;
    }

    @Test
    public void theStoriesPageAsksForTheNextPageAtItsEndAndAFoundStoryOpens() throws Exception {
        SearchFragment search = openSearch();
        // Every story holds an "a": the first page holds them all, the next one (asked for when the
        // last story shows) comes back empty, and the list stays as it was.
        field(search).setText("a");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !titlesOf(storiesPage(search)).isEmpty());
        androidx.recyclerview.widget.RecyclerView stories = storiesPage(search).findViewById(R.id.search_results_articles_items_view);
        stories.scrollToPosition(stories.getAdapter().getItemCount() - 1);
        settle(() -> {
            app.core.Resource<com.evsanor.pressreader.android.publications.model.ArticlesSearchResult> result =
                    search.viewModel.searchRepository.searchResultsLiveData.getValue();
            return result instanceof app.core.Resource.Success && result.getData().getStartOffset() == 5;
        });
        assertEquals(List.of("Council approves new harbour bridge", "Market report: a calm week", "Ferry timetable changes from June",
                "Ten cafes worth the walk", "Planting tomatoes on a balcony"), storyTitles(stories));

        field(search).setText("");
        field(search).setText("ferry");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> texts(storiesPage(search)).contains("Ferry timetable changes from June"));
        click(find(storiesPage(search), TextView.class, v -> v.getText().toString().equals("Ferry timetable changes from June")).get(0));
        settle(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof ArticleFragment);
        ArticleFragment pager = (ArticleFragment) main.dialogRouterFragment.getTopBaseFragment();
        assertEquals("a103", pager.getArticle().articleId);
        // It covers the search, and its tools take a finger's tap at once.
        settle(() -> pager.getView() != null && ArticlePagerTest.tool(pager, R.string.tool_share) != null);
        assertTrue(coversWhatIsUnder(pager.requireView()));
        tap(ArticlePagerTest.tool(pager, R.string.tool_share));
        Intent shared = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ferry timetable changes from June", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSuggestionsShowTheHistoryAndTheRecommendedAndRunTheirSearch() throws Exception {
        View suggestions = openHistory();
        SearchFragment search = (SearchFragment) main.dialogRouterFragment.getTopBaseFragment();
        // The history of the search screen's area, not the other areas'.
        assertEquals(List.of("History", "harbour bridge", "market report"), texts(suggestions));

        // On the stories page, typing shows the recommended searches for the text until it is submitted.
        // (after the books page, which the signed-in user has)
        search.getViewPager().setCurrentItem(new ArrayList<>(((SearchPagerAdapter) search.getViewPager().getAdapter())
                .visibleSections).indexOf(SearchPagerAdapter.SearchSection.Articles));
        field(search).setText("ferr");
        settle(() -> texts(suggestions).contains("Ferry timetable changes from June"));
        assertEquals(List.of("History", "harbour bridge", "market report", "Suggestions", "Ferry timetable changes from June"),
                texts(suggestions));

        tap(find(suggestions, TextView.class, v -> v.getText().toString().equals("Ferry timetable changes from June")).get(0));
        settle(() -> texts(storiesPage(search)).contains("Morning ferries will run every fifteen minutes."));
        assertEquals("Ferry timetable changes from June", field(search).getText().toString());
        assertFalse(suggestions.isShown());

        // Cleared, the field shows the history again; its clear button empties it on the backend.
        field(search).setText("");
        settleOnHistory(search);
        tap(suggestions.findViewById(R.id.clear_button));
        settle(() -> !texts(suggestions).contains("market report"));
        assertEquals(List.of(), texts(suggestions));
    }

    /** A finger's tap on a history entry searches it: the field and the stories page show it, and the feed under the search opens nothing. */
    @Test
    public void aTappedHistoryEntrySearchesIt() throws Exception {
        View suggestions = openHistory();
        tap(find(suggestions, TextView.class, v -> v.getText().toString().equals("harbour bridge")).get(0));
        SearchFragment search = (SearchFragment) main.dialogRouterFragment.getTopBaseFragment();
        settle(() -> texts(storiesPage(search)).contains("Council approves new harbour bridge"));
        assertEquals("harbour bridge", field(search).getText().toString());
        assertFalse(suggestions.isShown());
        assertFalse(main.routerFragment.getTopBaseFragment() instanceof ArticleFragment);

        field(search).setText("");
        settleOnHistory(search);
        tap(find(suggestions, TextView.class, v -> v.getText().toString().equals("market report")).get(0));
        settle(() -> texts(storiesPage(search)).contains("Market report: a calm week"));
        assertEquals(List.of("Market report: a calm week"), titlesOf(storiesPage(search)));
    }

    /** A tap on the results under the open history ends the input; neither they nor the feed under the search open anything. */
    @Test
    public void aTapUnderTheOpenSuggestionsEndsTheInputAndOpensNothing() throws Exception {
        View suggestions = openHistory();
        SearchFragment search = (SearchFragment) main.dialogRouterFragment.getTopBaseFragment();
        assertTrue(field(search).isFocused());
        tap(search.requireView().findViewById(R.id.search_results_container));
        // (time for what the tap would open on the feed under the search)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(field(search).isFocused());
        assertEquals(List.of("History", "harbour bridge", "market report"), texts(suggestions));
        assertEquals(search, main.dialogRouterFragment.getTopBaseFragment());
        assertFalse(main.routerFragment.getTopBaseFragment() instanceof ArticleFragment);
    }

    /**
     * anna.reader's searches join her history on the backend, newest first and each once, and show
     * when she searches again; after the clear button the next search starts a new history.
     */
    @Test
    public void aUsersSearchesJoinHerHistoryUntilSheClearsIt() throws Exception {
        openHistory();
        SearchFragment first = (SearchFragment) main.dialogRouterFragment.getTopBaseFragment();
        for (String[] searched : new String[][] {{"ferry", "Morning ferries will run every fifteen minutes."},
                {"garden", "Planting tomatoes on a balcony"}}) {
            field(first).setText(searched[0]);
            field(first).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle(() -> texts(storiesPage(first)).contains(searched[1]));
        }
        // Back, and Search again.
        tap(first.requireView().findViewById(R.id.search_mag_icon));
        settle(() -> main.dialogRouterFragment.getTopBaseFragment() != first);
        SearchFragment search = openSearch();
        View suggestions = search.requireView().findViewById(R.id.search_suggestions);
        settleOnHistory(search);
        assertEquals(List.of("History", "garden", "ferry", "harbour bridge", "market report"), texts(suggestions));

        // A tapped entry is searched, and comes first again.
        tap(find(suggestions, TextView.class, v -> v.getText().toString().equals("ferry")).get(0));
        settle(() -> texts(storiesPage(search)).contains("Morning ferries will run every fifteen minutes."));
        field(search).setText("");
        settle(() -> texts(suggestions).equals(List.of("History", "ferry", "garden", "harbour bridge", "market report")));
        tap(find(suggestions, TextView.class, v -> v.getText().toString().equals("garden")).get(0));
        settle(() -> texts(storiesPage(search)).contains("Planting tomatoes on a balcony"));
        assertEquals(List.of("Planting tomatoes on a balcony"), titlesOf(storiesPage(search)));

        field(search).setText("");
        settleOnHistory(search);
        tap(suggestions.findViewById(R.id.clear_button));
        settle(() -> texts(suggestions).isEmpty());
        field(search).setText("market");
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> texts(storiesPage(search)).contains("Market report: a calm week"));
        field(search).setText("");
        settle(() -> texts(suggestions).contains("market"));
        assertEquals(List.of("History", "market"), texts(suggestions));
    }

    /** The search opened by anna.reader, once its history shows. */
    private View openHistory() throws Exception {
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        SearchFragment search = openSearch();
        settleOnHistory(search);
        return search.requireView().findViewById(R.id.search_suggestions);
    }

    /** Until the history has loaded and the list shows it where a finger finds it. */
    private static void settleOnHistory(SearchFragment search) throws InterruptedException {
        View root = search.requireView();
        settle(() -> !root.findViewById(R.id.search_loading_status_view).isShown() && !root.findViewById(R.id.search_suggestions).isLayoutRequested()
                && texts(root.findViewById(R.id.search_suggestions)).contains("market report"));
    }

    @Test
    public void theBooksPageShowsTheBooksFoundAndABookOpens() throws Exception {
        withBooks(() -> {
            SearchFragment search = openSearch();
            field(search).setText("garden");
            View books = page(search, com.evsanor.pressreader.android.publications.view.SearchResultsBooksView.class);
            settle(() -> texts(books).contains("Gardens of the Coast"));
            assertFalse(texts(books).contains("The Lighthouse Keeper"));

            field(search).setText("lighthouse");
            settle(() -> texts(books).contains("The Lighthouse Keeper"));
            assertFalse(texts(books).contains("Gardens of the Coast"));

            click(find(books, TextView.class, v -> v.getText().toString().equals("The Lighthouse Keeper")).get(0));
            settle(() -> lastOf(main.dialogRouterFragment.getChildFragments()) instanceof books.BookDetailsFragment);
            assertTrue(lastOf(main.dialogRouterFragment.getChildFragments()) instanceof books.BookDetailsFragment);
            // The details cover the search they open over.
            assertTrue(coversWhatIsUnder(((books.BookDetailsFragment) lastOf(main.dialogRouterFragment.getChildFragments())).requireView()));
        });
    }

    @Test
    public void theBooksPageLoadsTheNextPageAtItsEndUntilAllBooksAreListed() throws Exception {
        withBooks(() -> {
            SearchFragment search = openSearch();
            // 25 of the books hold an "e": a page of 20, then the last 5 once the list nears its end.
            field(search).setText("e");
            View books = page(search, com.evsanor.pressreader.android.publications.view.SearchResultsBooksView.class);
            androidx.recyclerview.widget.RecyclerView list = books.findViewById(R.id.search_results_publications_items_view);
            settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(() -> list.getAdapter().getItemCount() == 25);
            List<String> titles = new ArrayList<>();
            for (Object row : ((app.hub.BookListAdapter) list.getAdapter()).getCurrentList()) {
                titles.add(((com.evsanor.pressreader.android.publications.model.HubItem.SingleBook) row).getBook().title);
            }
            assertEquals(25, titles.size());
            assertEquals(25, new java.util.HashSet<>(titles).size());
            assertEquals("The Northern Ferry", titles.get(0));
            assertEquals("Gardens of the Coast", titles.get(24));
        });
    }

    private interface BooksCheck {
        void run() throws Exception;
    }

    /** Runs the check with the books on (the configuration's books, the catalogue on the stand-in) for a signed-in user. */
    private void withBooks(BooksCheck check) throws Exception {
        AppComponent3 graph = AppComponent3.getInstance();
        boolean booksEnabled = graph.getConfig().books.enabled;
        graph.getConfig().books.enabled = true;
        graph.getSettings().preferences.edit().putString("urls.books_catalog", app.backend.url()).commit();
        graph.getBooksRepository().clear();
        try {
            graph.getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
            check.run();
        } finally {
            graph.getConfig().books.enabled = booksEnabled;
            graph.getSettings().preferences.edit().remove("urls.books_catalog").commit();
            graph.getBooksRepository().clear();
        }
    }

    /** The titles of the stories the list holds, shown or not. */
    private static List<String> storyTitles(androidx.recyclerview.widget.RecyclerView stories) {
        List<String> titles = new ArrayList<>();
        for (items.ListItem row : ((com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter) stories.getAdapter()).mData) {
            if (row instanceof items.ArticleCardItem) {
                titles.add(((items.ArticleCardItem) row).article.title.text);
            }
        }
        return titles;
    }

    private static List<String> titlesOf(View stories) {
        List<String> titles = new ArrayList<>();
        for (TextView title : find(stories, TextView.class, v -> v.getId() == R.id.article_title)) {
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Whether the view draws an opaque background over what lies under it. */
    private static boolean coversWhatIsUnder(View view) {
        return view.getBackground() != null && view.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE;
    }

    private static Object lastOf(List<?> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Clicks the view's nearest ancestor that takes clicks, as a tap on it does. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
