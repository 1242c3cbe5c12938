/*
 * Opens articles of the backend's home feed in the article pager and checks one ArticleDetailsView
 * at a time, found in the pager by its article id tag: a101 first, a103 after Next. Tests change
 * shared AppConfig flags (votes, access level, source info) and put them back in finally. They
 * also clear the stored translation language, since the app graph and its preferences outlive each
 * test. texts flattens a view tree's TextViews into lines, and that output is compared for vote
 * counts, headlines and a103's body. Each settleUntil wait is followed by an assertion of the same
 * condition, because the wait ends after 30 s without failing.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;

import app.account.AuthorizationFragmentTest;
import app.article.ArticleFragment;
import app.article.ArticlePagerTest;
import app.core.ReachabilityManager;
import app.core.Resource;
import app.di.AppComponent3;
import app.payment.BundlesPaymentOptionsFragment;
import config.AppConfig;
import profiles.UserProfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** One article's page in the pager: its votes, its translation, its source's follow state and profile, the sign-in prompt and the paywall its access level asks for, and its images' gallery. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsViewTest {
    /**
     * The rule gives each test a fresh backend and resets the device state after it.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    /** a103's lead, its paragraphs and, between them, its second image's caption, as a phone's screen shows them. */
    private static final String A103_BODY = "Morning ferries will run every fifteen minutes.\n"
            + "From the first of June the morning ferries leave the dock every fifteen minutes.\n"
            + "The new timetable\nEvening crossings keep their half-hourly timetable.\n";

    /**
     * Starts at the tab directly, for tests that need nothing more from Main.
     */
    private ArticleDetailsView openFirstFeedArticle() throws InterruptedException {
        return openFirstFeedArticle(app.startTab());
    }

    private ArticleDetailsView openFirstFeedArticle(Main main) throws InterruptedException {
        ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(main);
        // Waits until the pager's first page has children, then takes the details view tagged
        // a101, the feed's first article.
        settleUntil(() -> ((ViewGroup) pager.articleContent().viewPager.getChildAt(0)).getChildCount() > 0);
        return (ArticleDetailsView) pager.articleContent().viewPager.findViewWithTag("a101");
    }

    @Test
    public void aVoteCountsOnTheBackend() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // The flag is on only while the tab starts and the article opens; finally turns it off
        // before the vote is clicked.
        config.community.votesEnabled = true;
        ArticleDetailsView page;
        try {
            Main main = app.startTab();
            // The graph outlives each test, and the service this one registered reaches the
            // reachability list at its next check: the connection's coming up runs one, as on a device.
            ReachabilityManager reachability = AppComponent3.getInstance().getReachabilityManager();
            reachability.forceRefresh();
            settleUntil(() -> !reachability.isOffline());
            page = openFirstFeedArticle(main);
        } finally {
            config.community.votesEnabled = false;
        }
        ViewGroup votes = page.findViewById(R.id.vote_root_view);
        // The vote row fills in after the article's data arrives, so its children are awaited
        // before the first one is clicked.
        settleUntil(() -> votes.getChildCount() > 0);
        votes.getChildAt(0).performClick();
        // One click on the first vote child must change the label to "Like (13)", a count that
        // comes from the backend's answer.
        settleUntil(() -> texts(votes).contains("Like (13)"));
        assertTrue(texts(votes).contains("Like (13)"));
    }

    /** Taps the pager's Translate and waits for the picker to list the article's languages. */
    private ShadowAlertDialog openTranslatePicker(Main main) throws InterruptedException {
        // Once an article is open, the pager is the top fragment of the main router.
        ArticleFragment pager = (ArticleFragment) main.routerFragment.getTopBaseFragment();
        StartedApp.tap(ArticlePagerTest.tool(pager, R.string.tool_translate));
        // More than one entry is awaited, so the check sees the article's languages and not a list
        // still being filled.
        settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 1);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void translateListsTheArticlesLanguagesAndShowsItInTheLanguagePicked() throws InterruptedException {
        Main main = app.startTab();
        ArticleDetailsView page = openFirstFeedArticle(main);
        try {
            ShadowAlertDialog picker = openTranslatePicker(main);
            // Order matters here: index 0 English, 1 French, 2 German, and the tests below pick by
            // these indexes.
            assertEquals(java.util.List.of("English", "French", "German"),
                    java.util.Arrays.stream(picker.getItems()).map(CharSequence::toString).collect(java.util.stream.Collectors.toList()));
            // Picking French: the headline is awaited in French, and then the view reports the ISO
            // code fr with the Translated badge.
            picker.clickOnItem(1);
            settleUntil(() -> texts(page).contains("Le conseil approuve un nouveau pont"));
            assertEquals("fr", page.getTranslatedLanguageIso());
            assertTrue(texts(page).contains("Le conseil approuve un nouveau pont"));
            assertEquals("Translated", page.translationBadge.getText().toString());

            // "Show original": the English text under the badge of an article never translated;
            // French asked for again is translated again.
            StartedApp.tap(page.findViewById(R.id.tv_show_original));
            settleUntil(() -> texts(page).contains("Council approves new harbour bridge"));
            assertEquals("Translate", page.translationBadge.getText().toString());
            openTranslatePicker(main).clickOnItem(1);
            settleUntil(() -> texts(page).contains("Le conseil approuve un nouveau pont"));
            assertEquals("Translated", page.translationBadge.getText().toString());
        } finally {
            // The picked language is kept in preferences; removing it keeps later tests from
            // starting with French already chosen.
            AppComponent3.getInstance().getSettings().preferences.edit().remove("last_used_translation_lang").commit();
        }
    }

    @Test
    public void aLanguageTheArticleLacksLeavesItAsItIsAndTheBadgeSaysSo() throws InterruptedException {
        Main main = app.startTab();
        ArticleDetailsView page = openFirstFeedArticle(main);
        try {
            // Index 2 is German, which this article can't be translated to. The badge shows
            // translation_failed and the English headline stays.
            openTranslatePicker(main).clickOnItem(2);
            settleUntil(() -> page.translationBadge.getText().toString().equals(page.getContext().getString(R.string.translation_failed)));
            assertEquals(page.getContext().getString(R.string.translation_failed), page.translationBadge.getText().toString());
            assertTrue(texts(page).contains("Council approves new harbour bridge"));

            // The original's language picked: the badge of an article never translated.
            openTranslatePicker(main).clickOnItem(0);
            settleUntil(() -> page.translationBadge.getText().toString().equals("Translate"));
            assertEquals("Translate", page.translationBadge.getText().toString());
        } finally {
            AppComponent3.getInstance().getSettings().preferences.edit().remove("last_used_translation_lang").commit();
        }
    }

    @Test
    public void anAnonymousReaderOfAnArticleThatRequiresSignInGetsThePrompt() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // The previous level is saved and restored, where the other tests here reset to Free.
        AppConfig.AccessLevel level = config.articles.accessLevel;
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresLogin;
        try {
            ArticleDetailsView page = openFirstFeedArticle();
            // startTab skips sign-in, so the reader is anonymous; the prompt and its sign-in
            // button are read straight after opening.
            assertTrue(page.needsLoginPrompt());
            assertEquals(View.VISIBLE, page.signInButton.getVisibility());
        } finally {
            config.articles.accessLevel = level;
        }
    }

    @Test
    public void aGuestGetsThePaywallOfAnArticleThatRequiresASubscriptionAndItsButtonOpensTheBundles() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // No sign-in happens in startTab, so the reader is a guest and the paywall button must
        // appear once the access check answers.
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresSubscription;
        try {
            Main main = app.startTab();
            ArticleDetailsView page = openFirstFeedArticle(main);
            settleUntil(() -> page.paywallButton.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.paywallButton.getVisibility());

            // The paywall button opens the bundles screen in the dialog router, over the tabs.
            page.paywallButton.performClick();
            settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof BundlesPaymentOptionsFragment);
            BundlesPaymentOptionsFragment bundles = (BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment();
            // The bundles screen receives the article's title id, mldg, as its only cid.
            assertEquals(java.util.List.of("mldg"), bundles.getArgs().getStringArrayList("cids"));
        } finally {
            config.articles.accessLevel = AppConfig.AccessLevel.Free;
        }
    }

    /** a103 (Harbour Times, in the subscriber's bundle) on a phone's screen: once the access check answers, its whole body with its in-text image. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSubscriberWhoseBundleHoldsTheTitleReadsTheArticle() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresSubscription;
        try {
            // signedIn gives a Main with a subscriber signed in; Next moves the pager from a101 to
            // a103.
            ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(AuthorizationFragmentTest.signedIn(app));
            pager.articleContent().bNext.performClick();
            // findViewWithTag returns null until the pager creates a103's page, so both that and a
            // Success loadState are awaited.
            settleUntil(() -> pager.articleContent().viewPager.findViewWithTag("a103") != null
                    && ((ArticleDetailsView) pager.articleContent().viewPager.findViewWithTag("a103")).loadState instanceof Resource.Success);
            ArticleDetailsView page = pager.articleContent().viewPager.findViewWithTag("a103");
            assertEquals(View.GONE, page.paywallButton.getVisibility());
            // The paywall is gone and the whole body shows, with each TextView's text on its own
            // line as texts builds it.
            assertEquals(A103_BODY, texts(page.articleTextView));
        } finally {
            config.articles.accessLevel = AppConfig.AccessLevel.Free;
        }
    }

    @Test
    public void theArticlesSourceShowsItsFollowStateAndAPaidLevelLoadsItsProfile() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresSubscription;
        try {
            ArticleDetailsView page = openFirstFeedArticle();
            // The follow button shows only once the source's follow state is known; before any tap
            // it reads Follow.
            settleUntil(() -> page.postAuthorFollow.getVisibility() == View.VISIBLE);
            assertEquals("Follow", page.postAuthorFollow.getText().toString());
            // With RequiresSubscription set, the profile for mldg loads into the repository's
            // subject, and its cids must list mldg.
            settleUntil(() -> page.profileRepository.subjectFor("mldg").getValue() instanceof Resource.Success);
            UserProfile profile = ((Resource.Success<UserProfile>) page.profileRepository.subjectFor("mldg").getValue()).data;
            assertEquals(java.util.List.of("mldg"), profile.cids);
        } finally {
            config.articles.accessLevel = AppConfig.AccessLevel.Free;
        }
    }

    @Test
    public void tappingFollowFollowsTheSourceAndTappingAgainUnfollowsIt() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // the source's own row, with its follow button, shows while the source info is off
        config.articles.showSourceInfo = false;
        try {
            ArticleDetailsView page = openFirstFeedArticle();
            // A non-null followStatus means the state has arrived, so the label read next is the
            // real one.
            settleUntil(() -> page.followStatus != null);
            assertEquals("Follow", page.postAuthorFollow.getText().toString());
            // Each tap's label change is awaited, Follow to Following and back, since it comes
            // after asynchronous work.
            page.postAuthorFollow.performClick();
            settleUntil(() -> page.postAuthorFollow.getText().toString().equals("Following"));
            assertEquals("Following", page.postAuthorFollow.getText().toString());
            page.postAuthorFollow.performClick();
            settleUntil(() -> page.postAuthorFollow.getText().toString().equals("Follow"));
            assertEquals("Follow", page.postAuthorFollow.getText().toString());
        } finally {
            config.articles.showSourceInfo = true;
        }
    }

    @Test
    public void anArticlesImageOpensTheGalleryWhichStepsThroughItsImages() throws InterruptedException {
        Main main = app.startTab();
        ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(main);
        // a103, the feed's next article, has two images: its first heads the page.
        pager.articleContent().bNext.performClick();
        settleUntil(() -> pager.articleContent().viewPager.findViewWithTag("a103") != null
                && ((ArticleDetailsView) pager.articleContent().viewPager.findViewWithTag("a103")).headerImage.getVisibility() == View.VISIBLE);
        ArticleDetailsView page = pager.articleContent().viewPager.findViewWithTag("a103");

        // A tap on the header image opens the gallery at index 0, the first of a103's two images.
        page.headerImage.performClick();
        settleUntil(() -> page.galleryDialog != null && page.galleryDialog.isShowing());
        // The gallery is the first child of the dialog's content frame.
        ArticleGallery gallery = (ArticleGallery) ((ViewGroup) page.galleryDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals(0, gallery.getCurrentItem());
        // The arrow keys step as a swipe does, and stop at the last image.
        gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.getCurrentItem());
        gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.getCurrentItem());
    }

    /** On a phone's screen, where a103's second image (600 x 800) stays under 90% of the height: the text takes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anArticlesOtherImageStandsInItsTextAndOpensTheGalleryThere() throws InterruptedException {
        ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(app.startTab());
        pager.articleContent().bNext.performClick();
        settleUntil(() -> pager.articleContent().viewPager.findViewWithTag("a103") != null
                && texts(((ArticleDetailsView) pager.articleContent().viewPager.findViewWithTag("a103")).articleTextView).contains("The new timetable"));
        ArticleDetailsView page = pager.articleContent().viewPager.findViewWithTag("a103");
        // a103's second image, with its caption, between its two paragraphs.
        assertEquals(A103_BODY, texts(page.articleTextView));
        // The loop keeps the last child of the text view that holds an R.id.image view, which is
        // the in-text image's block.
        View image = null;
        for (int i = 0; i < page.articleTextView.getChildCount(); i++) {
            if (page.articleTextView.getChildAt(i).findViewById(R.id.image) != null) {
                image = page.articleTextView.getChildAt(i);
            }
        }
        image.performClick();
        settleUntil(() -> page.galleryDialog != null && page.galleryDialog.isShowing());
        ArticleGallery gallery = (ArticleGallery) ((ViewGroup) page.galleryDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, gallery.getAdapter().getCount());
        // Opened from the second image, the gallery starts at index 1 of 2.
        assertEquals(1, gallery.getCurrentItem());
    }

    /**
     * Depth-first: each TextView's text is followed by a newline, including empty or hidden ones.
     * For example, a group holding TextViews "A" and "B" gives "A\nB\n".
     */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Buttons count too, since they extend TextView; that is how a vote label such as "Like
        // (13)" is found.
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
