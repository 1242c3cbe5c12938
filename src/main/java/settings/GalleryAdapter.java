package settings;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** The settings' image gallery strip. */
public abstract class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {

    /** One image of the strip; its width follows the loaded bitmap's aspect ratio. */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
