/*
 * Robolectric tests of the home tab drive the app through StartedApp and read the HomeFragment's
 * adapter, view holders, routers and dialogs. They check the feed's cards, the chosen titles and
 * their issue rows, the sort menu, gifts, page sets, read-later, the collections picker and the
 * hub's load and error states. Every test but one begins with startHome, which stores the activity
 * and home fragment in fields that card, choose, chooseButtonShown and titleRows read.
 * Asynchronous work is awaited with settleUntil or by idling the main looper. Favourites are
 * written to the app's local newspapers table, so an After method clears them, and config or
 * preference changes are undone in finally blocks.
 */
package app.home;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.account.AuthorizationFragment;
import app.article.ArticleFragment;
import app.collections.CollectionsFragment;
import app.core.Resource;
import app.feed.views.GiftViewHolder;
import items.GiftItem;
import app.di.AppComponent3;
import app.links.Article;
import app.listitems.RssSourceListItem;
import app.pager.CollectionPagerAdapter;
import app.publications.hub2.HubViewModel;
import app.publications.hub2.ViewState;
import app.splash.SplashStage;
import catalogsync.CatalogRefresher;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import catalog.CatalogFragment;
import config.AppConfig;
import com.evsanor.pressreader.android.publications.model.HubItem;
import app.catalog.Publication;
import items.HubItemData;
import items.NewspaperItem;
import items.PublicationsHubItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.widget.CheckBox;
import org.robolectric.shadows.ShadowDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.bookmarks.BookmarkPageSet;
import app.feed.items.BookmarkPageSetItem;
import app.feed.views.PageSetViewHolder;
import app.fragments.MyLibraryFragment;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;
import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import homefeed.HomeFeedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab (News Feed) as a new user reaches it: the feed's cards, their taps, the hub's states. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * Set by startHome or by the launch in the first-start test. choose and several tests replace
     * home whenever a new HomeFragment takes the router's top.
     */
    private Main main;
    private HomeFragment home;

    private HomeFragment startHome() throws InterruptedException {
        main = app.startTab();
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        // Waits for two things: the second-to-last row bound to an article, and view holder 0 laid
        // out, before any card is read. With 10 rows, for example, it waits for item 8.
        settleUntil(() -> home.adapter != null && home.adapter.getItem(home.adapter.getItemCount() - 2) != null
                && home.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return home;
    }

    private View card(int position) {
        // Throws NullPointerException if the position has no view holder, so callers scroll and
        // wait first for rows off screen.
        return home.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aCardTapOpensItsArticleInThePagerAndNoPickerOpensByItself() throws InterruptedException {
        startHome();
        // The first page loaded; nothing asked for the collections picker.
        assertFalse(main.dialogRouterFragment.getTopBaseFragment() instanceof CollectionsFragment);
        Article second = home.adapter.getItem(2);
        assertEquals("Ferry timetable changes from June", second.getTitle(true).text);

        // The pager itself is the reader's (it is only opened here, not shown).
        card(2).performClick();

        // The card's click pushes ArticleFragment on the main router; equality with the adapter's
        // item shows the tapped card's article was handed over.
        ArticleFragment pager = (ArticleFragment) main.routerFragment.getTopBaseFragment();
        assertEquals(second, pager.getArticle());
    }

    /**
     * The titles ticked in "Choose your newspapers" (the start's, or the one the home's Choose
     * button opens while no title is chosen), then its Continue.
     */
    private void choose(String... titles) throws InterruptedException {
        // Either the start's catalogue is already on the dialog router, or the home shows its
        // Choose button, which is then tapped to open it.
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof CatalogFragment || chooseButtonShown());
        if (!(main.dialogRouterFragment.getTopBaseFragment() instanceof CatalogFragment)) {
            home.requireView().findViewById(R.id.choose_publication).performClick();
        }
        // Waits until the row of every requested title has rendered, since the rows arrive after
        // the catalogue loads.
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof CatalogFragment
                && Arrays.stream(titles).allMatch(title -> view(main.dialogRouterFragment.getTopBaseFragment().getView(), title) != null));
        View choice = main.dialogRouterFragment.getTopBaseFragment().requireView();
        for (String title : titles) {
            CheckBox box = (CheckBox) view(choice, title);
            box.performClick();
            // Each box is awaited checked before the next click, so ticks are made one at a time.
            settleUntil(box::isChecked);
        }
        // The subscriptions reached the backend and the local catalogue.
        settleUntil(() -> favourites() == titles.length);
        // Continue is found by its string resource's text, so the lookup follows the app's locale.
        view(choice, main.getString(R.string.onboarding_continue)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start's choice goes on to a new home.
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
    }

    private boolean chooseButtonShown() {
        // Returns false when the home has no view, for example between router changes, instead of
        // letting requireView throw.
        View button = home.getView() == null ? null : home.requireView().findViewById(R.id.choose_publication);
        return button != null && button.isShown();
    }

    private static long favourites() {
        // Counts the newspapers rows with is_favorite=1, that is, the titles ticked so far.
        return android.database.DatabaseUtils.queryNumEntries(AppComponent3.getInstance().databaseHelper.getDatabase(), "newspapers", "is_favorite=1");
    }

    /** The local catalogue outlives the test: its titles are no favourites. */
    @org.junit.After
    public void forgetTheFavourites() {
        // A null where clause updates every row, so all titles lose their favourite mark while
        // staying in the table.
        android.content.ContentValues none = new android.content.ContentValues();
        none.put("is_favorite", 0);
        AppComponent3.getInstance().databaseHelper.getDatabase().update("newspapers", none, null, null);
    }

    /** The first view under root showing exactly text, or null. */
    private static View view(View root, String text) {
        // Searches depth-first in child order, so the first match wins. With the same text twice,
        // the earlier branch is returned; the text must match exactly, case included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = view(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles' header rows of the list, in order. */
    private List<String> titleRows() {
        // Only NewspaperItem rows are collected, skipping issue rows and feed cards, and they are
        // kept in adapter order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            if (home.adapter.itemAt(i).item instanceof NewspaperItem) {
                rows.add(((NewspaperItem) home.adapter.itemAt(i).item).name);
            }
        }
        return rows;
    }

    @Test
    public void theChosenTitlesWithTheirLatestIssuesHeadTheListAndTheirHeadersSortMenuReordersThem() throws InterruptedException {
        startHome();
        choose("The Morning Ledger", "City Week");
        // Each chosen title's header (in the catalogue's order), then the row of its latest issues.
        settleUntil(() -> titleRows().size() == 2);
        assertEquals(Arrays.asList("The Morning Ledger", "City Week"), titleRows());
        assertEquals(View.GONE, home.loadingStatusView.getVisibility());
        // Rows 0 and 2 are the titles' headers and rows 1 and 3 their issue rows: three issues for
        // the first title, starting with mldg, and two for the second.
        PublicationsHubItem issues = ((HubItemData) home.adapter.itemAt(1).item).hubItem;
        assertEquals(3, issues.newspaperItems.size());
        assertEquals("mldg", issues.newspaperItems.get(0).getNewspaper().cid);
        assertEquals(2, ((HubItemData) home.adapter.itemAt(3).item).hubItem.newspaperItems.size());
        // The feed's cards stay below the titles.
        assertEquals("Council approves new harbour bridge", home.adapter.getItem(4).getTitle(true).text);

        // The sort picked on a header (by title) lists the titles again in that order; the menu shows it next time.
        home.getRecyclerView().scrollToPosition(0);
        // The list is scrolled back to the top because the header at position 0 may be off screen
        // and recycled.
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        card(0).findViewById(R.id.label).performClick();
        // getLatestPopupWindow returns the popup that the label's click showed; its content view
        // is the ListView of sorts.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView sorts = (ListView) menu.getContentView();
        // Position 1 of the menu is the by-title sort. performItemClick with a null view is enough
        // to fire the list's item listener.
        sorts.performItemClick(null, 1, 1);
        settleUntil(() -> titleRows().equals(Arrays.asList("City Week", "The Morning Ledger")));
        assertEquals(Arrays.asList("City Week", "The Morning Ledger"), titleRows());
        // Picking a sort also closes the popup.
        assertFalse(menu.isShowing());
        card(0).findViewById(R.id.label).performClick();
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On reopening, position 1 is checked, so the chosen sort is kept between openings.
        assertEquals(1, again.getCheckedItemPosition());
    }

    /** A first start by taps: the splash's Not now takes the tap, then the start's choice comes over the start tab, whose bar stays. */
    @Test
    public void onAFirstStartByTapsTheChoiceFollowsTheSplashAndItsContinueLeavesTheTabsWithTheChosenTitles() throws InterruptedException {
        // A new device's catalogue is empty, which has the start's check ask for the choice.
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
        // Unlike startTab, launch goes through the consent dialog and the splash, which the next
        // lines answer: OK, then Not now once the Authorization stage is reached.
        main = app.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> StartedApp.stage(main) == SplashStage.Authorization);
        StartedApp.tap(main.findViewById(R.id.splash_skip));
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof CatalogFragment
                && view(main.dialogRouterFragment.getTopBaseFragment().getView(), "City Week") != null);
        View choice = main.dialogRouterFragment.getTopBaseFragment().requireView();
        StartedApp.tap(view(choice, "The Morning Ledger"));
        StartedApp.tap(view(choice, "City Week"));
        // Both ticks must reach the table before Continue is tapped.
        settleUntil(() -> favourites() == 2);
        StartedApp.tap(view(choice, main.getString(R.string.onboarding_continue)));
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> titleRows().size() == 2);
        assertEquals(Arrays.asList("The Morning Ledger", "City Week"), titleRows());
        // The bottom bar is still visible after Continue, so the choice left the tabs in place.
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void withNoTitleChosenTheHomeAsksToChooseAndItsButtonOpensTheChoice() throws InterruptedException {
        startHome();
        // The empty titleRows below shows that no title was chosen on the way past the choice.
        StartedApp.continuePastTheChoice(main);
        // Its Continue opened a new home.
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> chooseButtonShown() && home.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        assertTrue(titleRows().isEmpty());
        // The prompt covers the feed: a finger's tap where the first card lies under it opens nothing.
        StartedApp.tap(card(0));
        // assertSame shows no screen was pushed: the same home object is still on top.
        assertSame(home, main.routerFragment.getTopBaseFragment());
        StartedApp.tap(home.requireView().findViewById(R.id.choose_publication));
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof CatalogFragment);
    }

    @Test
    public void aReloadOfTheHubLoadsTheFeedAgainWithoutRepeatingIt() throws InterruptedException {
        startHome();
        // The count and first title are taken before the reload. A page appended instead of
        // replaced would change the count, and a different first page would change the title.
        int count = home.adapter.getItemCount();
        String first = home.adapter.getItem(0).getTitle(true).text;
        // What a pull runs: the hub loads again, and with it the feed from its first page.
        home.getViewModel().reload();
        // Waits for the same count with the second-to-last item bound again; the extra idle lets
        // pending updates land before the checks.
        settleUntil(() -> home.adapter.getItemCount() == count && home.adapter.getItem(count - 2) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, home.adapter.getItemCount());
        assertEquals(first, home.adapter.getItem(0).getTitle(true).text);
    }

    @Test
    public void theFeedsGiftIsTheGiftCardOfItsCampaignWhoseOpenOpensTheGiftsIssueInTheReader() throws InterruptedException {
        startHome();
        // The backend's feed ends with a gift of the Green Gardens campaign.
        int last = home.adapter.getItemCount() - 1;
        home.getRecyclerView().scrollToPosition(last);
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(last) != null);
        GiftViewHolder card = (GiftViewHolder) home.getRecyclerView().findViewHolderForAdapterPosition(last);
        assertEquals("16815165", ((GiftItem) home.adapter.itemAt(last).item).gift.id);
        assertEquals("gdns", ((GiftItem) home.adapter.itemAt(last).item).gift.newspaper.cid);
        assertEquals(View.VISIBLE, card.openButton.getVisibility());

        // Its Open claims the copy, whose title comes into the library, and opens the gift's issue in
        // the reader, though the user holds no subscription.
        card.openButton.performClick();
        // The click's result is asynchronous, so the wait polls until an activity start has been
        // recorded.
        settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(com.evsanor.pressreader.android.NewspaperView.class.getName(), started.getComponent().getClassName());
        // The started activity is NewspaperView, and its issue_id extra names the gift's issue.
        assertEquals("gdns2024040100000001", started.getStringExtra("issue_id"));

        // The gift opens no other title: a page of City Week's page set still meets the subscription check.
        home.getRecyclerView().scrollToPosition(4);
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(4) != null);
        ((PageSetViewHolder) home.getRecyclerView().findViewHolderForAdapterPosition(4)).pageSetView.thumbnails.get(1).performClick();
        // The inactive-subscription message shows the other title still goes through the
        // subscription check.
        assertEquals(main.getString(R.string.dlg_inactive_subscription), orderAnswer());
    }

    /** The message the issue's order answers with (its dialog), once it shows. */
    private String orderAnswer() throws InterruptedException {
        // Requires a showing AndroidX AlertDialog whose message view already holds text; that text
        // is then returned as a String.
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() > 0);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theFeedsIssueAndPageSetItemsAreTheirPagesCardsWhosePageOrdersTheIssue() throws InterruptedException {
        startHome();
        // The feed's second item is an issue (its front page), its fifth a page set of two pages.
        BookmarkPageSet issue = ((BookmarkPageSetItem) home.adapter.itemAt(1).item).pageSet;
        // Position 1 is an issue whose page set holds only page 1; position 4 is a page set of
        // pages 1 and 5.
        assertEquals("mldg2024050300000001", issue.issueId);
        assertEquals(1, issue.pages.size());
        assertEquals(1, issue.pages.get(0).page);
        BookmarkPageSet pageSet = ((BookmarkPageSetItem) home.adapter.itemAt(4).item).pageSet;
        assertEquals(Arrays.asList(1, 5), Arrays.asList(pageSet.pages.get(0).page, pageSet.pages.get(1).page));
        home.getRecyclerView().scrollToPosition(4);
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(4) != null);
        PageSetView pages = ((PageSetViewHolder) home.getRecyclerView().findViewHolderForAdapterPosition(4)).pageSetView;
        // The view shows one thumbnail per page of the set.
        assertEquals(2, pages.thumbnails.size());

        // A page opens its issue through the reader's order (a user without an active subscription gets the account's status).
        pages.thumbnails.get(1).performClick();
        assertEquals(main.getString(R.string.dlg_inactive_subscription), orderAnswer());
    }

    @Test
    public void readLaterSavesTheArticleWhichMyLibraryListsUnderSavedArticlesAndASecondTapTakesItOut() throws InterruptedException {
        startHome();
        Article second = home.adapter.getItem(2);
        TextView readLater = card(2).findViewById(R.id.article_read_later);
        assertEquals("Read later", readLater.getText().toString());

        // The toggle counts as done once the repository holds the backend's answer in
        // latestResponse; the idle then lets the card rebind.
        readLater.performClick();
        settleUntil(() -> AppComponent3.getInstance().collectionsRepository.latestResponse != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Saved once the backend answered: its read-later collection now holds the article.
        assertTrue(second.collections.contains("readlater"));
        // The answer's items list is exactly a103, the saved article's id.
        assertEquals("[\"a103\"]", AppComponent3.getInstance().collectionsRepository.latestResponse
                .getAsJsonObject().get("items").toString());
        assertEquals("Saved for later", ((TextView) card(2).findViewById(R.id.article_read_later)).getText().toString());

        // My Library lists it under Saved articles (the read-later collection it syncs).
        main.findViewById(R.id.tab_my_library).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyLibraryFragment library = (MyLibraryFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> savedArticles(library).contains("Ferry timetable changes from June"));
        assertEquals(Arrays.asList("Ferry timetable changes from June"), savedArticles(library));
        // The Saved articles heading's text appears among the library's views.
        assertTrue(texts(library.requireView()).contains(main.getString(R.string.saved_articles)));

        // A second tap on the card takes it out, of the backend's collection and of Saved articles.
        main.findViewById(R.id.tab_newsfeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the feed leaves a HomeFragment on top that is read into the field again
        // before card is used.
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> home.getRecyclerView() != null && home.getRecyclerView().findViewHolderForAdapterPosition(2) != null);
        assertEquals("Saved for later", ((TextView) card(2).findViewById(R.id.article_read_later)).getText().toString());
        card(2).findViewById(R.id.article_read_later).performClick();
        // latestResponse is already set from the first toggle, so this poll waits specifically for
        // an empty items list.
        settleUntil(() -> "[]".equals(AppComponent3.getInstance().collectionsRepository.latestResponse.getAsJsonObject().get("items").toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Read later", ((TextView) card(2).findViewById(R.id.article_read_later)).getText().toString());
        main.findViewById(R.id.tab_my_library).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyLibraryFragment again = (MyLibraryFragment) main.routerFragment.getTopBaseFragment();
        // The adapter must be loaded and non-empty first; otherwise an empty list of saved
        // articles would pass before the library had loaded.
        settleUntil(() -> again.adapter != null && again.adapter.getItemCount() > 0 && savedArticles(again).isEmpty());
        assertTrue(savedArticles(again).isEmpty());
    }

    /** The titles of My Library's saved articles' rows. */
    private static List<String> savedArticles(MyLibraryFragment library) {
        // A null adapter yields an empty list, and rows whose getItem is null are skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; library.adapter != null && i < library.adapter.getItemCount(); i++) {
            if (library.adapter.getItem(i) != null) {
                titles.add(library.adapter.getItem(i).getTitle(true).text);
            }
        }
        return titles;
    }

    @Test
    public void readLaterWithoutARegisteredServiceAsksToSignIn() throws InterruptedException {
        startHome();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        // The activation number is cleared only around the click and restored in finally, even if
        // the click throws, since the same service object stays current.
        String number = service.activationNumber;
        service.activationNumber = null;
        try {
            card(2).findViewById(R.id.article_read_later).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            service.activationNumber = number;
        }
        // With no activation number, the tap opens AuthorizationFragment on the dialog router and
        // the article's collections stay empty.
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment);
        assertTrue(home.adapter.getItem(2).collections.isEmpty());
    }

    @Test
    public void aFailedCatalogueShowsTheConnectionErrorWhoseRetryReloadsTheHub() throws InterruptedException {
        startHome();
        // onFilteredResult is called directly with a hand-built Failure, so no network error is
        // needed; the constructor arguments are used as they stand.
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates);
        home.getViewModel().onFilteredResult(new Resource.Failure<>("offline", true, null, 12), filter);
        shadowOf(Looper.getMainLooper()).idle();

        // The failure makes the loading status view visible with the connection-error text.
        assertEquals(View.VISIBLE, home.loadingStatusView.getVisibility());
        assertTrue(texts(home.loadingStatusView).contains(main.getString(R.string.error_connection)));
        // The status view's button is the retry; after it the hub state is ViewState.Empty.
        home.loadingStatusView.getButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry reloaded the hub, which tells the screen to load its feed again.
        assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Empty);
    }

    @Test
    public void theRssRowOpensTheCollectionsPickerWhosePickShowsTheCollectionsFeed() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // Default top-news mode with title mldg puts an RSS source row first in the feed; the
        // finally block resets both settings.
        config.home.topNewsMode = AppConfig.TopNewsMode.Default;
        config.settings.newspaperId = "mldg";
        try {
            startHome();
            // Top news: the RSS source row heads the feed; the toolbar's menu opens the same picker.
            assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.toolbar_menu).getVisibility());
            assertTrue(home.adapter.itemAt(0).item instanceof RssSourceListItem);
            card(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CollectionsFragment picker = (CollectionsFragment) main.dialogRouterFragment.getTopBaseFragment();
            // The toolbar's menu while it shows opens no second picker.
            home.requireView().findViewById(R.id.toolbar_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // assertSame shows that tapping the menu while the picker is on top pushed no second
            // picker.
            assertSame(picker, main.dialogRouterFragment.getTopBaseFragment());
            settleUntil(() -> picker.recyclerView.findViewHolderForAdapterPosition(0) != null);
            // The title's collections on the backend but the one its feed shows (Latest news).
            assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
            View business = picker.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Business", ((TextView) business).getText().toString());

            business.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HomeFeedFragment feed = (HomeFeedFragment) main.dialogRouterFragment.getTopBaseFragment();
            // The pick opens HomeFeedFragment on the dialog router. The collection (id c2) is
            // passed as a Parcelable under ARG_COLLECTION and the title id under COLLECTIONS_CID.
            assertEquals("c2", ((Collection) feed.requireArguments().getParcelable(CollectionPagerAdapter.ARG_COLLECTION)).id);
            assertEquals("mldg", feed.requireArguments().getString("COLLECTIONS_CID"));
        } finally {
            config.home.topNewsMode = AppConfig.TopNewsMode.None;
            config.settings.newspaperId = null;
        }
    }

    @Test
    public void aTitleWithNoCollectionsShowsTheEmptyPicker() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.home.topNewsMode = AppConfig.TopNewsMode.Default;
        // Title gdns is used, for which the picker ends on its empty-result status.
        config.settings.newspaperId = "gdns";
        try {
            startHome();
            home.requireView().findViewById(R.id.toolbar_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CollectionsFragment picker = (CollectionsFragment) main.dialogRouterFragment.getTopBaseFragment();
            // The status text is polled because the picker's result arrives after it opens.
            settleUntil(() -> texts(picker.statusView).contains(main.getString(R.string.collections_empty_result)));
            assertEquals(View.VISIBLE, picker.statusView.getVisibility());
        } finally {
            config.home.topNewsMode = AppConfig.TopNewsMode.None;
            config.settings.newspaperId = null;
        }
    }

    @Test
    public void theEditButtonsPickerHoldsTheHubAndOnceItClosesACatalogueRefreshReloadsTheHub() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        SharedPreferences preferences = AppComponent3.getInstance().getSettings().preferences;
        // These two settings make the Edit button visible. commit writes the preference
        // synchronously, so startHome sees it.
        config.reader.featureEnabled = false;
        preferences.edit().putBoolean("edit_enabled", true).commit();
        try {
            startHome();
            View edit = home.requireView().findViewById(R.id.edit_button);
            assertEquals(View.VISIBLE, edit.getVisibility());
            edit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CatalogFragment picker = (CatalogFragment) main.dialogRouterFragment.getTopBaseFragment();
            assertEquals("MODE_EDIT_PUBLICATIONS", picker.getArgs().getString("MODE_KEY"));
            // Opening the picker sets the view model's loadState to Opened.
            assertEquals(HubViewModel.LoadState.Opened, home.getViewModel().loadState);

            // While the picker is open a catalogue refresh leaves the hub as it is.
            Service service = AppComponent3.getInstance().getAccountManager().getActiveAccount();
            CatalogRefresher.refresh(service, true);
            // A fixed wait is used because the expected outcome is that the hub's state does not
            // change, which a poll cannot detect; afterwards the state is ViewState.Error.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Error);

            // The picker closes with its result (the catalogue's own close): the hub loads again.
            picker.finishWithTargetController(Activity.RESULT_OK);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(HubViewModel.LoadState.Closed, home.getViewModel().loadState);
            ViewState closed = home.getViewModel().uiStateLiveData.getValue();
            assertTrue(closed instanceof ViewState.Empty);
            assertNotSame(picker, main.dialogRouterFragment.getTopBaseFragment());

            // A later catalogue refresh reloads the hub (a second's quiet after it).
            CatalogRefresher.refresh(service, true);
            // The old and new states are both Empty, so the wait compares identity with the saved
            // object to see that a new state arrived.
            settleUntil(() -> home.getViewModel().uiStateLiveData.getValue() != closed);
            assertNotSame(closed, home.getViewModel().uiStateLiveData.getValue());
            assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Empty);
        } finally {
            // Restores the feature flag and removes the preference even if an assertion failed.
            config.reader.featureEnabled = true;
            preferences.edit().remove("edit_enabled").commit();
        }
    }

    private static String texts(View view) {
        // Concatenates every TextView's text depth-first, each followed by a newline, so contains
        // can search a whole view tree at once.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
