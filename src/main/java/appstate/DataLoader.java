package appstate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Loads images by URL into views through Glide, with the application context. */
public final class DataLoader {
    private final Context context;

    public DataLoader(Context context) {
        this.context = context;
    }

    /** Starts loading url into target; the returned target can be cleared to cancel it. */
    public Target<Drawable> load(ImageView target, String url, RequestListener<Drawable> listener) {
        return Glide.with(context).load(url).listener(listener).into(target);
    }
}
