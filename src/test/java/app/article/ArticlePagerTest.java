package app.article;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.home.HomeFragment;
import app.links.Article;
import items.ArticleCardItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article pager as the home feed's card opens it: the article's page, then the next and previous ones. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The home feed's first card's article, opened as the card's tap opens it. */
    public static ArticleFragment openFirstFeedArticle(Main main) throws InterruptedException {
        HomeFragment home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(home::isAdded);
        Article opened = ((ArticleCardItem) home.getCollectionRepository().load(0).blockingGet().get(0)).article;
        home.onArticleOpen(opened);
        shadowOf(Looper.getMainLooper()).idle();
        ArticleFragment pager = (ArticleFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(() -> pager.articleContent().viewPager.getAdapter().getItemCount() > 1);
        return pager;
    }

    @Test
    public void aFeedArticleOpensInThePagerThatPagesToTheNextAndBack() throws InterruptedException {
        ArticleFragment pager = openFirstFeedArticle(app.startTab());

        assertTrue(texts(pager.articleContent().viewPager).contains("Council approves new harbour bridge"));
        // The feed's next article (its second card is an issue's).
        pager.articleContent().bNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a103", pager.getViewModel().currentArticle.articleId);
        pager.articleContent().bPrevious.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a101", pager.getViewModel().currentArticle.articleId);
    }

    @Test
    public void theShareToolSharesTheShownArticlesTitle() throws InterruptedException {
        Main main = app.startTab();
        ArticleFragment pager = openFirstFeedArticle(main);
        pager.articleContent().bNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tools = pager.articleContent().articleToolsBlock;
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (main.getString(R.string.tool_share).equals(((TextView) tools.getChildAt(i)).getText().toString())) {
                tools.getChildAt(i).performClick();
            }
        }
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ferry timetable changes from June", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
