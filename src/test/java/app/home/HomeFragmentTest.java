package app.home;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

    private Main main;
    private HomeFragment home;

    private HomeFragment startHome() throws InterruptedException {
        main = app.startTab();
        home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> home.adapter != null && home.adapter.getItem(home.adapter.getItemCount() - 2) != null
                && home.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return home;
    }

    private View card(int position) {
        return home.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aCardTapOpensItsArticleInThePagerAndNoPickerOpensByItself() throws InterruptedException {
        startHome();
        // The first page loaded; nothing asked for the collections picker.
        assertFalse(main.dialogRouterFragment.getTopBaseFragment() instanceof CollectionsFragment);
        Article second = home.adapter.getItem(1);
        assertEquals("Ferry timetable changes from June", second.getTitle(true).text);

        // The pager itself is the reader's (it is only opened here, not shown).
        card(1).performClick();

        ArticleFragment pager = (ArticleFragment) main.routerFragment.getTopBaseFragment();
        assertEquals(second, pager.getArticle());
    }

    @Test
    public void theUsersTitlesWithTheirIssuesFillTheListAboveTheFeedAndTheirHeadersSortReordersThem() throws InterruptedException {
        startHome();
        Publication ledger = new Publication();
        ledger.cid = "mldg";
        ledger.title = "The Morning Ledger";
        Publication issue = new Publication();
        issue.cid = "mldg";
        issue.title = "The Morning Ledger";
        // The hub's titles as the catalogue gives them, then the issues of each title.
        PublicationsHubItem titles = new PublicationsHubItem(null, null,
                new ArrayList<>(Arrays.asList(new HubItem.Newspaper(ledger))), new ArrayList<>());
        home.getViewModel().resultLiveData.setValue(new Resource.Cached<>(titles, 2));
        home.getViewModel().onTitleBatchLoaded(new Resource.Success<>(Arrays.asList(issue), false),
                new Pair<>(AppComponent3.getInstance().getServiceManager().getCurrentService(), "mldg"));
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(1) != null);

        assertEquals(View.GONE, home.loadingStatusView.getVisibility());
        assertEquals("The Morning Ledger", ((NewspaperItem) home.adapter.itemAt(0).item).name);
        assertTrue(home.adapter.itemAt(1).item instanceof HubItemData);
        // The feed's cards stay below the titles.
        assertEquals("Ferry timetable changes from June", home.adapter.getItem(3).getTitle(true).text);
        card(0).findViewById(R.id.label).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());

        // The sort picked (alphabetical) loads the titles again in that order; the menu shows it next time.
        ListView sorts = (ListView) menu.getContentView();
        sorts.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        assertEquals(NewspaperFilter.SortType.Title, home.getViewModel().pickerTarget);
        assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Empty);
        home.showSortMenu(home.getRecyclerView());
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, again.getCheckedItemPosition());
    }

    @Test
    public void aReloadOfTheHubLoadsTheFeedAgainWithoutRepeatingIt() throws InterruptedException {
        startHome();
        int count = home.adapter.getItemCount();
        String first = home.adapter.getItem(0).getTitle(true).text;
        // What a pull runs: the hub loads again, and with it the feed from its first page.
        home.getViewModel().reload();
        settleUntil(() -> home.adapter.getItemCount() == count && home.adapter.getItem(count - 2) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, home.adapter.getItemCount());
        assertEquals(first, home.adapter.getItem(0).getTitle(true).text);
    }

    @Test
    public void theFeedsGiftIsTheGiftCardOfItsCampaign() throws InterruptedException {
        startHome();
        // The backend's feed ends with a gift of the Green Gardens campaign.
        int last = home.adapter.getItemCount() - 1;
        home.getRecyclerView().scrollToPosition(last);
        settleUntil(() -> home.getRecyclerView().findViewHolderForAdapterPosition(last) != null);
        GiftViewHolder card = (GiftViewHolder) home.getRecyclerView().findViewHolderForAdapterPosition(last);
        assertEquals("16815165", ((GiftItem) home.adapter.itemAt(last).item).gift.id);
        assertEquals("gdns", ((GiftItem) home.adapter.itemAt(last).item).gift.newspaper.cid);
        assertEquals(View.VISIBLE, card.openButton.getVisibility());
    }

    @Test
    public void readLaterSavesTheArticleOnTheBackendAndASecondTapTakesItOut() throws InterruptedException {
        startHome();
        Article second = home.adapter.getItem(1);
        TextView readLater = card(1).findViewById(R.id.article_read_later);
        assertEquals("Read later", readLater.getText().toString());

        readLater.performClick();
        settleUntil(() -> AppComponent3.getInstance().collectionsRepository.latestResponse != null);
        assertTrue(second.collections.contains("readlater"));
        // The backend's answer: its read-later collection now holds the article.
        assertEquals("[\"a103\"]", AppComponent3.getInstance().collectionsRepository.latestResponse
                .getAsJsonObject().get("items").toString());
        assertEquals("Saved for later", ((TextView) card(1).findViewById(R.id.article_read_later)).getText().toString());

        ((View) card(1).findViewById(R.id.article_read_later)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.collections.isEmpty());
        assertEquals("Read later", ((TextView) card(1).findViewById(R.id.article_read_later)).getText().toString());
    }

    @Test
    public void readLaterWithoutARegisteredServiceAsksToSignIn() throws InterruptedException {
        startHome();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        String number = service.activationNumber;
        service.activationNumber = null;
        try {
            card(1).findViewById(R.id.article_read_later).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            service.activationNumber = number;
        }
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment);
        assertTrue(home.adapter.getItem(1).collections.isEmpty());
    }

    @Test
    public void aFailedCatalogueShowsTheConnectionErrorWhoseRetryReloadsTheHub() throws InterruptedException {
        startHome();
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates);
        home.getViewModel().onFilteredResult(new Resource.Failure<>("offline", true, null, 12), filter);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, home.loadingStatusView.getVisibility());
        assertTrue(texts(home.loadingStatusView).contains(main.getString(R.string.error_connection)));
        home.loadingStatusView.getButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry reloaded the hub, which tells the screen to load its feed again.
        assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Empty);
    }

    @Test
    public void theRssRowOpensTheCollectionsPickerWhosePickShowsTheCollectionsFeed() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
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
            settleUntil(() -> picker.recyclerView.findViewHolderForAdapterPosition(0) != null);
            // The title's collections on the backend but the one its feed shows (Latest news).
            assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
            View business = picker.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Business", ((TextView) business).getText().toString());

            business.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HomeFeedFragment feed = (HomeFeedFragment) main.dialogRouterFragment.getTopBaseFragment();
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
        config.settings.newspaperId = "gdns";
        try {
            startHome();
            home.requireView().findViewById(R.id.toolbar_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CollectionsFragment picker = (CollectionsFragment) main.dialogRouterFragment.getTopBaseFragment();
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
            assertEquals(HubViewModel.LoadState.Opened, home.getViewModel().loadState);

            // While the picker is open a catalogue refresh leaves the hub as it is.
            Service service = AppComponent3.getInstance().getAccountManager().getActiveAccount();
            CatalogRefresher.refresh(service, true);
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
            settleUntil(() -> home.getViewModel().uiStateLiveData.getValue() != closed);
            assertNotSame(closed, home.getViewModel().uiStateLiveData.getValue());
            assertTrue(home.getViewModel().uiStateLiveData.getValue() instanceof ViewState.Empty);
        } finally {
            config.reader.featureEnabled = true;
            preferences.edit().remove("edit_enabled").commit();
        }
    }

    private static String texts(View view) {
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
