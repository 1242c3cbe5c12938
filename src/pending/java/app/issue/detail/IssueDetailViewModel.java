/*
 * Holds the issue detail screen's article, a pending SearchPagerAdapter and ArticleActions from
 * AppComponent. Its two event fields both come from the one object that h_2.f returns: one is a
 * cast of it, and the other is derived from it by e8.e.D1.
 */
package app.issue.detail;

import androidx.lifecycle.ViewModel;

import app.actions.ArticleActions;
import app.collections.SearchPagerAdapter;
import app.di.AppComponent;
import app.links.Article;

import app.util2.h_2;

public final class IssueDetailViewModel extends ViewModel {
    public final or.a_2 _eventFlow;
    public final pr.b_2 eventFlow;
    public Article article;
    public SearchPagerAdapter pendingAction;
    public final ArticleActions settings;

    public IssueDetailViewModel() {
        or.e channel = h_2.f(-1, null, 6);
        _eventFlow = (or.a_2) channel;
        // The public flow reads from the same channel
        eventFlow = (pr.b_2) e8.e.D1(channel);
        settings = AppComponent.get().getArticleActions();
    }
}
