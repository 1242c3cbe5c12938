package bindings;

import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;

import download.MyLibraryGroupItem;
import io.reactivex.functions.Consumer;

/** Binds a value to a view, chosen by kind. Kind 17: the order screen's download progress shows the library item. */
public final class ProgressBinding implements Consumer<Object> {
    public final Object view;
    public final int kind;

    public ProgressBinding(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 17:
                ((NewspaperDownloadProgress) view).setMyLibraryGroupItem((MyLibraryGroupItem) value);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
