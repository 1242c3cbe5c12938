package clicks;

import android.view.View;

import app.links.ItemView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A tap on the article details' header image (kind 11): shows it in the image gallery. */
public final class HeaderImageClickListener implements View.OnClickListener {
    public final ArticleDetailsView view;
    public final ItemView image;

    public HeaderImageClickListener(ArticleDetailsView view, ItemView image, int kind) {
        this.view = view;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        view.showImageGallery(image);
    }
}
