package imageoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Glide options for account avatars: cropped to a circle, kept in the disk cache. */
public final class ImageOptions {
    public RequestOptions configure() {
        return new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
