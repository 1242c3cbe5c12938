package app.comments.handlers;

import android.widget.Toast;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;

import io.reactivex.functions.Consumer;

import logging.Logger2;

/** Error side of a comment request picked by kind; kind 1 (abuse report) logs the failure and tells the user. */
public final class ReportErrorHandler implements Consumer<Throwable> {
    public final BaseCommentsThreadView view;

    public ReportErrorHandler(BaseCommentsThreadView view, int kind) {
        this.view = view;
    }

    @Override
    public void accept(Throwable error) {
        Logger2.error(error);
        Toast.makeText(view.getContext(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }
}
