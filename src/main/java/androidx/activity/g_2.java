package androidx.activity;

import app.flow.ArticleFlowTextViewFragment;

/**
 * A deferred call on one target: kind 9 tells the text flow that a page of its articles arrived,
 * so it shows the list (or its empty text) and moves to the item's current page.
 */
public final class g_2 implements Runnable {
    public final Object target;

    public g_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((ArticleFlowTextViewFragment) target).onArticlesLoaded(true);
    }
}
