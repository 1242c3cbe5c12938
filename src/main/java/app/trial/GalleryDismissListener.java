package app.trial;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.reading.simple.ArticleGallery;

/** Dismiss steps of dialogs, chosen by kind: 1 drops the gallery's pages (and their image loads). */
public final class GalleryDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public GalleryDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 1:
            default:
                ((ArticleGallery) target).setAdapter(null);
        }
    }
}
