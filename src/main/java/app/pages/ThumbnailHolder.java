package app.pages;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

/** A page thumbnail of the page-set picker; it shows as selected while its page is in the selection. */
public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    /** The picker's selected pages (shared, not copied); null before the first selection. */
    public Set selection;

    public ThumbnailHolder(ImageView imageView, int page) {
        super(imageView);
    }
}
