/*
 * Drives the home feed fragment in Robolectric. A collection is opened through the article actions
 * onto the main activity's router, the main looper is idled so the transaction commits, and
 * settleUntil polls until the adapter and its views have loaded. The tests cover the listed
 * articles and a card click that opens its article, an empty collection, and restoring the scroll
 * position from saved fragment state.
 */
package homefeed;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.article.ArticleFragment;
import app.di.AppComponent3;
import app.links.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article-flow home feed, opened as the collections picker opens a picked collection. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The feed page of the title's collection, as the collections picker opens the picked one. */
    private static HomeFeedFragment openCollection(Main main, String id, String name) {
        Collection collection = new Collection();
        collection.id = id;
        collection.name = name;
        AppComponent3.getInstance().getArticleActions().openCollection(main.routerFragment, "mldg", collection, "p1");
        // Runs the pending main-thread work so that the router's top fragment is the feed when it
        // is read and cast below.
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFeedFragment) main.routerFragment.getTopBaseFragment();
    }

    @Test
    public void theFeedListsItsCollectionsArticlesAndACardOpensItsArticle() throws InterruptedException {
        Main main = app.startTab();
        HomeFeedFragment feed = openCollection(main, "c1", "Latest news");
        // Waits for the count and also for a bound view holder at position 1, because the click
        // below needs that row's itemView; findViewHolderForAdapterPosition gives null for a row
        // that is not laid out.
        settleUntil(() -> feed.getFeedAdapter().getItemCount() == 2 && feed.getRecyclerView().findViewHolderForAdapterPosition(1) != null);

        // The backend's articles of the collection, in its order, and no more.
        assertEquals("Council approves new harbour bridge", feed.getFeedAdapter().getItem(0).getTitle(true).text);
        assertEquals("Market report: a calm week", feed.getFeedAdapter().getItem(1).getTitle(true).text);

        // The article is taken before the click so it can be compared with the one the opened
        // ArticleFragment holds.
        Article second = feed.getFeedAdapter().getItem(1);
        feed.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(second, ((ArticleFragment) main.routerFragment.getTopBaseFragment()).getArticle());
    }

    @Test
    public void aCollectionWithNoArticlesShowsNone() throws InterruptedException {
        HomeFeedFragment feed = openCollection(app.startTab(), "c9", "Unknown");
        settleUntil(() -> feed.getFeedAdapter().getItemCount() == 0);
        assertEquals(0, feed.getFeedAdapter().getItemCount());
    }

    @Test
    public void aRecreatedFeedGoesBackToItsSavedTopArticle() throws InterruptedException {
        Main main = app.startTab();
        // Opened directly with no collection arguments, unlike openCollection, so it loads
        // whatever a bare feed shows.
        HomeFeedFragment feed = new HomeFeedFragment();
        main.routerFragment.openFragment(feed);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for an item at index 3 so the list has enough rows for a scroll to position 2 to
        // move the top away from 0.
        settleUntil(() -> feed.getFeedAdapter().getItem(3) != null);
        LinearLayoutManager manager = (LinearLayoutManager) feed.getRecyclerView().getLayoutManager();
        manager.scrollToPositionWithOffset(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The real first visible row is read back rather than assuming 2, and it must be above 0
        // so the restore is not trivially right.
        int top = manager.findFirstVisibleItemPosition();
        assertTrue(top > 0);

        // The saved state includes the view hierarchy's state, which is where the RecyclerView
        // keeps its layout manager's scroll position.
        Fragment.SavedState saved = feed.getParentFragmentManager().saveFragmentInstanceState(feed);
        HomeFeedFragment again = new HomeFeedFragment();
        // setInitialSavedState must come before the fragment is added, so it is called before
        // openFragment.
        again.setInitialSavedState(saved);
        main.routerFragment.openFragment(again);
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView is null until the new fragment's view exists, and the restored position
        // can only apply once the data is back.
        settleUntil(() -> again.getRecyclerView() != null && again.getFeedAdapter().getItem(3) != null);
        // A further idle lets the pending layout pass apply the restored position before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(top, ((LinearLayoutManager) again.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition());
    }
}
