package dispatch;

import app.fragments.MyLibraryFragment;
import app.links.Article;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error consumers of the library screen, chosen by kind. Kind 10: saving a bookmark toggle
 * (AppUtils.addToReadLater) failed; the row of the article (argument) is redrawn from its state.
 */
public final class CallbackDispatcher implements Consumer<Throwable> {
    private final Object owner;
    private final Object argument;
    private final int kind;

    public CallbackDispatcher(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 10) {
            Timber.e(error);
            ((MyLibraryFragment) owner).refreshArticle((Article) argument);
        }
    }
}
