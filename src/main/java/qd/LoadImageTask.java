package qd;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.di.AppComponent3;

/** Loads a service image, by its id, into a view at the given width (0 for its own size). */
public final class LoadImageTask implements Runnable {
    public final ImageView view;
    public final String imageId;
    public final int width;

    public LoadImageTask(ImageView view, String imageId, int width) {
        this.view = view;
        this.imageId = imageId;
        this.width = width;
    }

    @Override
    public void run() {
        String url = AppComponent3.getInstance().getServiceManager().getCurrentService().getEndpoint() + "v1/images/" + imageId;
        Glide.with(view).load(width > 0 ? url + "?width=" + width : url).into(view);
    }
}
