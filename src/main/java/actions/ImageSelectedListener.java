package actions;

import app.links.ItemView;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A tap on one of the article details' images (kind 19): shows it in the image gallery. */
public final class ImageSelectedListener implements ArticleImages.Listener {
    public final ArticleDetailsView view;

    public ImageSelectedListener(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onImageClick(ItemView image) {
        view.showImageGallery(image);
    }
}
