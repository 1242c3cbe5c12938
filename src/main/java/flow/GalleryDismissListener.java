package flow;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.reading.simple.ArticleGallery;

/** Drops the gallery's pages, and with them their image loads, when its dialog closes. */
public final class GalleryDismissListener implements DialogInterface.OnDismissListener {
    private final ArticleGallery gallery;

    public GalleryDismissListener(ArticleGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        gallery.setAdapter(null);
    }
}
