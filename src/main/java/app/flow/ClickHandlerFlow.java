package app.flow;

import android.view.View;

import items.SearchResultType;

/**
 * A click on a section header's "see all" label (kind 3), passed to whichever section listener the
 * screen behind the feed implements: the home feed, the article search results or My Library.
 */
public final class ClickHandlerFlow implements View.OnClickListener {
    public final Object listener;
    public final SearchResultType.SearchType type;

    public ClickHandlerFlow(Object listener, SearchResultType.SearchType type, Object holder, int kind) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (listener instanceof app.listeners.ArticleListener) {
            ((app.listeners.ArticleListener) listener).onSectionAction(type, view);
        } else if (listener instanceof listeners.ArticleListener) {
            ((listeners.ArticleListener) listener).onSearchTypeSelected(type, view);
        } else if (listener instanceof callbacks.ArticleListener) {
            ((callbacks.ArticleListener) listener).onSectionAction(type, view, null, null);
        }
    }
}
