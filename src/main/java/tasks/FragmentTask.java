package tasks;

import app.flow.ArticleFlowTextViewFragment;

/**
 * Work a fragment runs once it is ready, picked by kind; target must match the kind's cast.
 * Kind 7: the text view's language changed, so its articles are loaded again.
 */
public final class FragmentTask implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ArticleFlowTextViewFragment) target).reloadArticles(null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
