package homefeed;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    @Test
    public void theFeedListsTheBackendsArticlesAndACardOpensItsArticle() throws InterruptedException {
        Main main = app.startTab();
        Collection collection = new Collection();
        collection.id = "c2";
        collection.name = "Business";
        AppComponent3.getInstance().getArticleActions().openCollection(main.routerFragment, "mledger", collection, "p1");
        shadowOf(Looper.getMainLooper()).idle();
        HomeFeedFragment feed = (HomeFeedFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> feed.getFeedAdapter().getItem(4) != null && feed.getRecyclerView().findViewHolderForAdapterPosition(2) != null);

        // The backend's feed items that are articles, in its order.
        String[] titles = {"Council approves new harbour bridge", "Ferry timetable changes from June",
                "Market report: a calm week", "Ten cafes worth the walk", "Planting tomatoes on a balcony"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], feed.getFeedAdapter().getItem(i).getTitle(true).text);
        }

        Article third = feed.getFeedAdapter().getItem(2);
        feed.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(third, ((ArticleFragment) main.routerFragment.getTopBaseFragment()).getArticle());
    }
}
