package downloads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/** An image to fetch into a view: key is its URL, request the load under way, if any. */
public final class DownloadTask {
    public final ImageView target;
    public final String key;
    public Target<Drawable> request;

    public DownloadTask(ImageView target, String key) {
        this.target = target;
        this.key = key;
    }
}
