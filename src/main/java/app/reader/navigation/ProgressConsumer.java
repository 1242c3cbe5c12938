package app.reader.navigation;

import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;

import io.reactivex.functions.Consumer;

/**
 * Updates a progress view when a value arrives, chosen by kind. Kind 26: the download state changed, so
 * the order screen's download progress redraws from its library item.
 */
public final class ProgressConsumer implements Consumer<Object> {
    public final Object view;
    public final int kind;

    public ProgressConsumer(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 26:
                ((NewspaperDownloadProgress) view).refresh();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
