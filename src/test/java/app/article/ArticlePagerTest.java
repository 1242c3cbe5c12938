/*
 * Opens the home feed's first article card in the article pager, then checks paging, the tool
 * buttons, bookmarking and the reading options. openFirstFeedArticle, public for other tests, gets
 * past the start's choice of newspapers, loads the first card from the home's collection
 * repository, opens it as a tap does, and waits until the pager holds more than one page. tool
 * finds a tools-block button by its label text, and texts flattens a view tree's text for contains
 * checks. The bookmark test empties the saved-articles provider in finally so later tests start
 * with none.
 */
package app.article;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.di.AppComponent3;
import app.fragments.MyLibraryFragment;
import app.home.HomeFragment;
import app.links.Article;
import items.ArticleCardItem;
import provider.ArticleListProvider;
import provider.ArticleProviderHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The article pager as the home feed's card opens it: the article's page, then the next and previous ones, and its tools. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The home feed's first card's article, opened as the card's tap opens it, past the start's choice of newspapers. */
    public static ArticleFragment openFirstFeedArticle(Main main) throws InterruptedException {
        StartedApp.continuePastTheChoice(main);
        HomeFragment home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        settleUntil(home::isAdded);
        // load(0) is the feed's first page and get(0) its first card; the cast requires that card
        // to be an ArticleCardItem.
        Article opened = ((ArticleCardItem) home.getCollectionRepository().load(0).blockingGet().get(0)).article;
        home.onArticleOpen(opened);
        // Idling the main looper runs the pending navigation so that the pager is on top before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ArticleFragment pager = (ArticleFragment) main.routerFragment.getTopBaseFragment();
        // Waiting for more than one page makes sure a next page exists before bNext is clicked.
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
        // Next skips the feed's second card, an issue's, and lands on a103; Previous then returns
        // to a101.
        assertEquals("a103", pager.getViewModel().currentArticle.articleId);
        pager.articleContent().bPrevious.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a101", pager.getViewModel().currentArticle.articleId);
    }

    /**
     * The tools under the first article opened take a finger's tap at once, with no page turn first, and so do those of
     * an article opened again; Share shares the shown article's title; a103, not listenable, has no Listen.
     */
    @Test
    public void theToolsOfAnArticleJustOpenedTakeTapsAndShareSharesTheShownArticle() throws InterruptedException {
        Main main = app.startTab();
        ArticleFragment pager = openFirstFeedArticle(main);
        // The first Share is tapped before any page turn, which checks that the tools take taps at
        // once.
        assertEquals("Council approves new harbour bridge", sharedTitle(main, pager));
        pager.articleContent().bNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a103 is not listenable, so the tools block has no Listen button and tool returns null.
        assertNull(tool(pager, R.string.tool_listen));
        assertEquals("Ferry timetable changes from June", sharedTitle(main, pager));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back closes the pager, and the article opened again must share its title on the first
        // tap too.
        assertEquals("Council approves new harbour bridge", sharedTitle(main, openFirstFeedArticle(main)));
    }

    /** The title that a finger's tap on Share hands to the share chooser, or null when nothing is shared. */
    private static String sharedTitle(Main main, ArticleFragment pager) {
        tap(tool(pager, R.string.tool_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT and the title is in its EXTRA_TEXT.
        // getNextStartedActivity consumes the intent, so each call sees only the share it caused,
        // and null means the tap started nothing.
        return chooser == null ? null : chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The tools block's button with this label, or null when the block shows none. */
    public static View tool(ArticleFragment pager, int label) {
        ViewGroup tools = pager.articleContent().articleToolsBlock;
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Matches on the label's text, so every child of the tools block is cast to TextView.
            if (pager.getString(label).equals(((TextView) tools.getChildAt(i)).getText().toString())) {
                return tools.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bookmarkSavesTheArticleInTheReadLaterCollectionWhichSavedArticlesLists() throws InterruptedException {
        Main main = app.startTab();
        ArticleFragment pager = openFirstFeedArticle(main);
        // The provider is taken before the tap so that finally can empty it even if an assertion
        // fails.
        ArticleListProvider saved = (ArticleListProvider) ArticleProviderHolder.instance.get();
        try {
            tap(tool(pager, R.string.tool_bookmark));
            RequestBuilder readLater = new RequestBuilder(pager.getViewModel().service, "v1/collections/readlater/items");
            // The bookmark is saved asynchronously, so this polls the server's read-later
            // collection until a101 appears.
            settleUntil(() -> readLater.get().blockingGet().toString().contains("\"a101\""));
            assertTrue(readLater.get().blockingGet().toString().contains("\"a101\""));

            // My Library's Saved articles, the bookmarks the app lists.
            main.findViewById(R.id.tab_my_library).performClick();
            // Waits until My Library is on top, has its view, and already shows the saved title,
            // which arrives after the screen opens.
            settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof MyLibraryFragment
                    && main.routerFragment.getTopBaseFragment().getView() != null && texts(main.routerFragment.getTopBaseFragment().requireView()).contains("Council approves new harbour bridge"));
            String library = texts(main.routerFragment.getTopBaseFragment().requireView());
            int section = library.indexOf(main.getString(R.string.saved_articles));
            // The title must appear after the Saved articles heading, not only somewhere on the
            // screen; the whole text is the failure message.
            assertTrue(library, section >= 0 && library.indexOf("Council approves new harbour bridge", section) > section);
        } finally {
            saved.setArticles(java.util.List.of());
        }
    }

    @Test
    public void theReadingOptionsChangeTheArticlesTextSizeAndResetPutsItBack() throws InterruptedException {
        Main main = app.startTab();
        ArticleFragment pager = openFirstFeedArticle(main);
        // Pages are tagged with their article id, and a101's page is built only after the pager
        // settles.
        settleUntil(() -> pager.articleContent().viewPager.findViewWithTag("a101") != null);
        ArticleDetailsView page = pager.articleContent().viewPager.findViewWithTag("a101");
        float normal = page.titleView.getTextSize();

        tool(pager, R.string.tool_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.reading_options_text_size)));
        SeekBar textSize = dialog.findViewById(R.id.reading_options_text_size);
        // Two steps up with the keys, as a user moves the slider.
        textSize.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        textSize.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        // Each right-arrow key press moves the slider one step, so two presses give an offset of
        // 2.
        assertEquals(2, AppComponent3.getInstance().getSettings().getTextSizeOffset());
        assertTrue(page.titleView.getTextSize() > normal);

        ((ViewGroup) textSize.getParent()).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The slider's parent's third child acts as reset: the offset is 0 again, the title is
        // back at its first size within 0.01, and the slider rests at progress 10, its position
        // for offset 0.
        assertEquals(0, AppComponent3.getInstance().getSettings().getTextSizeOffset());
        assertEquals(normal, page.titleView.getTextSize(), 0.01f);
        assertEquals(10, textSize.getProgress());
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by a newline; views
     * without text add nothing.
     */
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
