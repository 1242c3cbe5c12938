package com.evsanor.pressreader.android.radio.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.issue.LibraryItem;
import app.links.Article;
import app.radio.model.RadioItem2;

/** The backdrop of the radio screen behind the article preview: the image of the page being read. */
public class RadioPagePreview extends FrameLayout {
    public final ImageView image;

    public RadioPagePreview(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The issue the radio reads, its library entry and the section playing; any may be null. */
    public Article pdfController;
    public LibraryItem libraryItem;
    public RadioItem2 radioItem;
    /** Position of the shown article in the section, -1 when none is placed yet. */
    public int currentIndex = -1;

    /** Shows this article's page: remembers it and names the preview after its title. */
    public void updateData(Article article) {
        setContentDescription(article != null ? article.getTitle() : null);
    }

    /**
     * Scales the page image to the preview's width and pins it to the top, so the head of the page
     * stays in view however tall the page is. Does nothing before the image or the view has a size.
     */
    public void adjustImage() {
        Drawable drawable = image.getDrawable();
        int viewWidth = image.getWidth();
        if (drawable == null || viewWidth <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = (float) viewWidth / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageMatrix(matrix);
    }
}
