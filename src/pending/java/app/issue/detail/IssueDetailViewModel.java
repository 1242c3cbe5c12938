package app.issue.detail;

import androidx.lifecycle.ViewModel;

import app.actions.ArticleActions;
import app.collections.SearchPagerAdapter;
import app.di.AppComponent3;
import app.links.Article;

import kotlinx.coroutines.channels.ChannelKt;

public final class IssueDetailViewModel extends ViewModel {
    public final kotlinx.coroutines.channels.Channel _eventFlow;
    public final kotlinx.coroutines.flow.Flow eventFlow;
    public Article article;
    public SearchPagerAdapter pendingAction;
    public final ArticleActions settings;

    public IssueDetailViewModel() {
        kotlinx.coroutines.channels.Channel channel = ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // _eventFlow is the sending side; eventFlow exposes the same channel for collecting.
        _eventFlow = (kotlinx.coroutines.channels.Channel) channel;
        // The public flow reads from the same channel
        eventFlow = (kotlinx.coroutines.flow.Flow) kotlinx.coroutines.flow.FlowKt.receiveAsFlow(channel);
        settings = AppComponent3.getInstance().getArticleActions();
    }
}
