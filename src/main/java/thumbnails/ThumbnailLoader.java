package thumbnails;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import gifts.GiftRepository;

/**
 * Loads the cover of one newspaper into a thumbnail, width pixels wide (set before loading). A
 * subclass says which view the request is built for.
 */
public abstract class ThumbnailLoader {
    public final NewspaperInfo newspaper;
    public int width;

    protected ThumbnailLoader(NewspaperInfo newspaper) {
        this.newspaper = newspaper;
    }

    /** The image request for imageView. */
    public abstract RequestBuilder buildRequest(View imageView);

    /** The newspaper's cover from the image server (its address followed by the cid), encoded at quality percent. */
    public RequestBuilder createRequest(View view, int quality) {
        GiftRepository configuration = GiftRepository.current().getValue();
        String baseUrl = configuration != null ? configuration.imageServerDownloadUrl : "";
        return Glide.with(view).load(baseUrl + newspaper.cid).encodeQuality(quality);
    }
}
