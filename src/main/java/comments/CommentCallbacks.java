package comments;

import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;

import io.reactivex.functions.Consumer;

/** Error end of a comment request: kind 3 (adding a video) logs the error and ends the form's progress. */
public final class CommentCallbacks implements Consumer<Throwable> {
    public final Object target;

    public CommentCallbacks(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
        ((AddCommentView) target).handler.sendEmptyMessage(200005);
    }
}
