/*
 * Shows an article's images as a horizontal row of cropped thumbnails in ImageViews built in code.
 * Glide loads each image from the source that ImageSources.source gives for it. The listener is a
 * public field that can be replaced or nulled after construction, and taps read it only when they
 * happen.
 */
package app.gallery;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;

import java.util.List;

import app.links.ItemView;
import imagesource.ImageSources;

/** A row of an article's images; a tap opens the gallery at that image through the listener. */
public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.GalleryHolder> {
    public final List<ItemView> images;
    public ArticleImages.GalleryListener listener;

    public ImageListAdapter(List<ItemView> images, ArticleImages.GalleryListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is as wide as the row is tall, so a 120 px high row gives 120 px wide cells.
        // Before layout the parent height is 0, and the cell then falls back to wrap_content
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, int position) {
        ItemView image = images.get(position);
        // Glide's into() replaces any earlier request on a recycled ImageView, so an old image
        // can't land on the new position.
        Glide.with(holder.itemView).load(ImageSources.source(null, image)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // A null listener makes the tap do nothing.
            if (listener != null) {
                listener.showGallery(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class GalleryHolder extends RecyclerView.ViewHolder {
        public GalleryHolder(ImageView view) {
            super(view);
        }
    }
}
