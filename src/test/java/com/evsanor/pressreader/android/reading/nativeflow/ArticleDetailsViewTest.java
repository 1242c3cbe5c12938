package com.evsanor.pressreader.android.reading.nativeflow;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.article.ArticleFragment;
import app.article.ArticlePagerTest;
import app.core.ReachabilityManager;
import app.core.Resource;
import app.di.AppComponent3;
import config.AppConfig;
import display.ArticleDisplayOptions;
import profiles.UserProfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One article's page in the pager: its votes, its translation, its source's follow state and profile, and the sign-in prompt its access level asks for. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsViewTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private ArticleDetailsView openFirstFeedArticle() throws InterruptedException {
        return openFirstFeedArticle(app.startTab());
    }

    private ArticleDetailsView openFirstFeedArticle(Main main) throws InterruptedException {
        ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(main);
        settleUntil(() -> ((ViewGroup) pager.articleContent().viewPager.getChildAt(0)).getChildCount() > 0);
        return (ArticleDetailsView) pager.articleContent().viewPager.findViewWithTag("a101");
    }

    @Test
    public void aVoteCountsOnTheBackend() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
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
        settleUntil(() -> votes.getChildCount() > 0);
        votes.getChildAt(0).performClick();
        settleUntil(() -> texts(votes).contains("Like (13)"));
        assertTrue(texts(votes).contains("Like (13)"));
    }

    @Test
    public void aTranslationShowsTheArticleInTheLanguagePicked() throws InterruptedException {
        ArticleDetailsView page = openFirstFeedArticle();
        page.loadArticleTranslation(new ArticleDisplayOptions.DisplayMode("fr", "French", new String[0]));
        settleUntil(() -> texts(page).contains("Le conseil approuve un nouveau pont"));
        assertEquals("fr", page.getTranslatedLanguageIso());
        assertTrue(texts(page).contains("Le conseil approuve un nouveau pont"));
    }

    @Test
    public void aLanguageTheArticleLacksLeavesItAsItIsAndTheBadgeSaysSo() throws InterruptedException {
        ArticleDetailsView page = openFirstFeedArticle();
        page.loadArticleTranslation(new ArticleDisplayOptions.DisplayMode("de", "German", new String[0]));
        settleUntil(() -> page.translationBadge.getText().toString().equals(page.getContext().getString(R.string.translation_failed)));
        assertEquals(page.getContext().getString(R.string.translation_failed), page.translationBadge.getText().toString());
        assertTrue(texts(page).contains("Council approves new harbour bridge"));
    }

    @Test
    public void anAnonymousReaderOfAnArticleThatRequiresSignInGetsThePrompt() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        AppConfig.AccessLevel level = config.articles.accessLevel;
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresLogin;
        try {
            ArticleDetailsView page = openFirstFeedArticle();
            assertTrue(page.needsLoginPrompt());
            assertEquals(View.VISIBLE, page.signInButton.getVisibility());
        } finally {
            config.articles.accessLevel = level;
        }
    }

    @Test
    public void theArticlesSourceShowsItsFollowStateAndAPaidLevelLoadsItsProfile() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.articles.accessLevel = AppConfig.AccessLevel.RequiresSubscription;
        try {
            ArticleDetailsView page = openFirstFeedArticle();
            settleUntil(() -> page.postAuthorFollow.getVisibility() == View.VISIBLE);
            assertEquals("Follow", page.postAuthorFollow.getText().toString());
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
            settleUntil(() -> page.followStatus != null);
            assertEquals("Follow", page.postAuthorFollow.getText().toString());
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

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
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
