package com.evsanor.pressreader.android.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import thumbnails.ThumbnailLoader;

/** A newspaper cover shown at a given size; the loader supplies the image request. */
public class NewspaperThumbnailView extends FrameLayout {
    private final ImageView image;

    public NewspaperThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sizes the view to width x height and loads loader's cover into it. */
    public void load(int width, int height, ThumbnailLoader loader) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        RequestBuilder<?> request = loader.buildRequest(image);
        request.override(width, height).into(image);
    }

    /** Drops the cover and any load in progress. */
    public void clear() {
        Glide.with(this).clear(image);
        image.setImageDrawable(null);
    }
}
