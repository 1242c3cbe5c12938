/*
 * Builds a vertical cell with a framed thumbnail, a control panel, and title, date and author
 * lines, all created in code. Display flags are set through setters but are only applied inside
 * bind(), so a caller changes them first and then binds or updates. bind() applies the flags,
 * hands the view to the item's bindView and routes clicks to the item. update() and markOpened()
 * act only when given the same instance that is bound. unbind() empties the texts, image and click
 * handler.
 */
package com.evsanor.pressreader.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;

import app.thumbnail.ContentItem;

/**
 * The cell of a publication, book or document in the hub lists: the thumbnail image in its frame,
 * with title, date and author lines. The bound item fills it (bindView) and handles its clicks; the
 * show and fake-thumbnail flags say which parts are drawn.
 */
public class ThumbnailView extends LinearLayout {
    public static final Companion companion = new Companion();

    public static final class Companion {
    }

    /**
     * These child views are public so the item's bindView can fill them. The frame and thumbnail
     * also carry ids for lookups by id.
     */
    public final FrameLayout frame;
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView authorView;
    public final View controlPanel;
    /**
     * Protected so subclasses can read the bound item. It is null before the first bind and after
     * unbind().
     */
    protected ContentItem item;
    private boolean showTitle = true;
    private boolean showDate = true;
    private boolean showDownload = true;
    private boolean showAuthor;
    private boolean showControlPanel;
    private boolean replaceTitleWithDate;
    /**
     * A background resource id. The default 0 removes the frame background at bind.
     */
    private int fakeThumbnailBackground;
    private boolean fakeThumbnailName;
    private boolean fakeThumbnailAuthor;
    private boolean thumbnailFitXy;

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        frame = new FrameLayout(context);
        frame.setId(R.id.thumbnail_frame);
        thumbnail = new ImageView(context);
        thumbnail.setId(R.id.thumbnail);
        thumbnail.setAdjustViewBounds(true);
        frame.addView(thumbnail);
        addView(frame);
        controlPanel = new View(context);
        addView(controlPanel);
        titleView = new TextView(context);
        addView(titleView);
        dateView = new TextView(context);
        addView(dateView);
        authorView = new TextView(context);
        addView(authorView);
    }

    /**
     * The flags are applied before item.bindView runs, so anything bindView sets on these views
     * overrides them.
     */
    public void bind(ContentItem item) {
        this.item = item;
        // With replaceTitleWithDate set, the title is hidden and the date is shown even if
        // showDate is false. For example, showTitle=true, showDate=false and replace=true give
        // title GONE and date VISIBLE.
        titleView.setVisibility(showTitle && !replaceTitleWithDate ? VISIBLE : GONE);
        dateView.setVisibility(showDate || replaceTitleWithDate ? VISIBLE : GONE);
        authorView.setVisibility(showAuthor ? VISIBLE : GONE);
        controlPanel.setVisibility(showControlPanel ? VISIBLE : GONE);
        thumbnail.setScaleType(thumbnailFitXy ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        frame.setBackgroundResource(fakeThumbnailBackground);
        // Calling bind() again reruns this, which is how update() redraws.
        item.bindView(getContext(), this, false);
        // The lambda captures the item passed in, and each bind replaces the previous listener.
        setOnClickListener(v -> item.onClick(getContext(), v, false));
    }

    /** Draws item again, when it is the one bound. */
    public void update(ContentItem item) {
        // Compares by identity, not equals(). After unbind() this.item is null, so no update
        // applies.
        if (item == this.item) {
            bind(item);
        }
    }

    /**
     * Visibilities, scale type and frame background are left as the last bind set them.
     */
    public void unbind() {
        item = null;
        thumbnail.setImageDrawable(null);
        titleView.setText(null);
        dateView.setText(null);
        authorView.setText(null);
        setOnClickListener(null);
        // Clears the opened mark set by markOpened().
        setActivated(false);
    }

    /** The item was opened from this cell. */
    public void markOpened(ContentItem item) {
        if (item == this.item) {
            // The mark uses the activated state, so any drawable for that state shows it.
            setActivated(true);
        }
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        // Like the other flag setters, this does not redraw. The new value shows at the next
        // bind() or matching update().
        this.showTitle = showTitle;
    }

    public boolean getShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public boolean getShowDownload() {
        return showDownload;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public boolean getShowAuthor() {
        return showAuthor;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setShowControlPanel(boolean showControlPanel) {
        this.showControlPanel = showControlPanel;
    }

    /** The date line takes the title's place. */
    public void setReplaceTitleWithDate(boolean replaceTitleWithDate) {
        // The date line's visibility overrides showDate while this is set.
        this.replaceTitleWithDate = replaceTitleWithDate;
    }

    public int getFakeThumbnailBackground() {
        return fakeThumbnailBackground;
    }

    /** Drawn behind a thumbnail that is a placeholder with the name (and author) over it. */
    public void setFakeThumbnailBackground(int fakeThumbnailBackground) {
        // Pass 0 for no background. This takes effect at the next bind().
        this.fakeThumbnailBackground = fakeThumbnailBackground;
    }

    public boolean getFakeThumbnailName() {
        return fakeThumbnailName;
    }

    public void setFakeThumbnailName(boolean fakeThumbnailName) {
        this.fakeThumbnailName = fakeThumbnailName;
    }

    public boolean getFakeThumbnailAuthor() {
        return fakeThumbnailAuthor;
    }

    public void setFakeThumbnailAuthor(boolean fakeThumbnailAuthor) {
        this.fakeThumbnailAuthor = fakeThumbnailAuthor;
    }

    public boolean getThumbnailFitXy() {
        return thumbnailFitXy;
    }

    /**
     * true stretches the image to the frame with FIT_XY. false keeps its aspect ratio with
     * FIT_CENTER.
     */
    public void setThumbnailFitXy(boolean thumbnailFitXy) {
        this.thumbnailFitXy = thumbnailFitXy;
    }
}
