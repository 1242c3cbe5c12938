package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.links.ItemView;
import com.appboy.ui.inappmessage.views.b_2;
import imagesource.ImageSources;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The images of an article below its text, each at the available width with its caption. The
 * cover, which the article header shows, is left out. A tap on an image goes to the listener.
 */
public class ArticleImages extends LinearLayout {
    public Listener listener;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ArticleImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the images, loaded from the issue's document when there is one and from the network
     * otherwise; each keeps its aspect ratio at widthLimit.
     */
    public void show(List<ItemView> images, ItemView cover, Object issueDocument, int widthLimit) {
        removeAllViews();
        for (ItemView image : images) {
            if (image == cover) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            int height = image.width > 0 ? widthLimit * image.height / image.width : LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new LayoutParams(widthLimit, height));
            imageView.setAdjustViewBounds(true);
            imageView.setTag(image);
            imageView.setOnClickListener(new b_2(this, 19));
            Glide.with(imageView).load(ImageSources.source(issueDocument, image)).into(imageView);
            addView(imageView);
            if (image.caption != null && !image.caption.isEmpty()) {
                TextView caption = new TextView(getContext());
                caption.setText(image.caption.text);
                addView(caption);
            }
        }
        setVisibility(getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public interface Listener {
        void onImageClick(ItemView image);
    }

    /** Told which of the article's images was chosen. */
    public interface ImageListener {
        void onImageSelected(ItemView image);
    }

    /** Opens the image gallery at the given image. */
    public interface GalleryListener {
        void showGallery(ItemView image);
    }
}
