/*
 * A thumbnail loader for a gift's newspaper. It builds its image request against the gift card's
 * root view instead of the image view it is given.
 */
package app.feed.views;

import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import thumbnails.ThumbnailLoader;

public final class GiftThumbnailLoader extends ThumbnailLoader {

    /**
     * Card whose itemView the image request is tied to.
     */
    public final GiftViewHolder holder;

    public GiftThumbnailLoader(final GiftViewHolder holder, final NewspaperInfo newspaper) {
        super(newspaper);
        this.holder = holder;
    }

    @Override
    public final RequestBuilder buildRequest(final View imageView) {
        return this.createRequest(this.holder.itemView, 80);
    }
}
