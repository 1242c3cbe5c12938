/*
 * One Robolectric test switches the shared app config to the bookmarks reader mode with a fixed
 * title id before starting the tab, so the news tab opens as a CollectionPagerFragment. It checks
 * that the pager has a single collection page and that the page's feed lists the expected first
 * article. It then picks a collection in the picker opened from the toolbar and refreshes,
 * expecting the view model's collections state to move from Cached to Success. The config object
 * is shared through AppComponent3, so the finally block puts the mode and title id back for later
 * tests.
 */
package app.home;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.collections.CollectionsFragment;
import app.core.Resource;
import app.di.AppComponent3;
import config.AppConfig;
import homefeed.HomeFeedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news tab in the bookmarks display mode: one feed page per collection of the app's title. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPagerFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void theTabPagesTheTitlesCollectionsItsMenuPicksOneAndAPullLoadsThemAgain() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // Both settings are made before startTab, so the tab that starts already sees them.
        config.reader.mode = AppConfig.ReaderMode.Bookmarks;
        config.settings.newspaperId = "mldg";
        try {
            Main main = app.startTab();
            CollectionPagerFragment pager = (CollectionPagerFragment) main.routerFragment.getTopBaseFragment();
            // The adapter fills asynchronously, so its count is polled above zero before being
            // asserted as exactly one.
            settleUntil(() -> pager.getView() != null && pager.pagerAdapter.getCount() > 0);
            assertEquals(1, pager.pagerAdapter.getCount());
            assertEquals("Business", pager.pagerAdapter.getPageTitle(0));
            ViewPager pages = pager.requireView().findViewById(R.id.pager);
            settleUntil(() -> pager.getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof HomeFeedFragment));
            // The page lists its collection's articles.
            HomeFeedFragment page = (HomeFeedFragment) pager.getChildFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof HomeFeedFragment).findFirst().get();
            // The page's feed loads after the page itself is attached, so its first item is
            // awaited before its title is read.
            settleUntil(() -> page.getRecyclerView() != null && page.getFeedAdapter().getItem(0) != null);
            assertEquals("Market report: a calm week", page.getFeedAdapter().getItem(0).getTitle(true).text);

            // The toolbar's menu opens the collections picker, whose pick is the pager's collection.
            pager.requireView().findViewById(R.id.toolbar_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker opens on the dialog router, not the main router.
            CollectionsFragment picker = (CollectionsFragment) main.dialogRouterFragment.getTopBaseFragment();
            settleUntil(() -> picker.recyclerView.findViewHolderForAdapterPosition(0) != null);
            picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("c2", pager.getViewModel().collection.id);
            assertEquals(0, pages.getCurrentItem());

            // The callback is built by hand on the pager with index 0, and onRefresh is called
            // directly in place of a swipe.
            new app.dispatch4.MultiCallback(pager, 0).onRefresh();
            // Right after the refresh the state is Cached; the reload later ends in Success, with
            // the page count and current page unchanged.
            assertTrue(pager.getViewModel().collectionsModel.collectionsState.getValue() instanceof Resource.Cached);
            settleUntil(() -> pager.getViewModel().collectionsModel.collectionsState.getValue() instanceof Resource.Success);
            assertEquals(1, pager.pagerAdapter.getCount());
            assertEquals(0, pages.getCurrentItem());
        } finally {
            // The finally block runs even when an assertion fails, so the shared config is always
            // reset.
            config.reader.mode = AppConfig.ReaderMode.None;
            config.settings.newspaperId = null;
        }
    }
}
