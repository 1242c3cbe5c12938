package com.evsanor.pressreader.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The download status of a library thumbnail: a status icon over a horizontal progress bar, drawn
 * from the bound model on each DownloadModel.Update.
 */
public class DownloadProgressView extends FrameLayout {
    /** Icon size in px while downloading, and otherwise; the icon is narrower than tall by iconInset. */
    public static int downloadingIconSize = 48;
    public static int iconSize = 64;
    public static int iconInset = 4;

    /** What the view shows: the library item and its download progress (0..100). */
    public static class Model {
        public Object item;
        public int progress;

        public Model(Object item) {
            this.item = item;
        }
    }

    public final ImageView statusIcon;
    public final ProgressBar progressBar;
    /** Color resource of the icon when no status color applies. */
    public int iconTint = android.R.color.black;
    public Model model;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        statusIcon = new ImageView(context);
        addView(statusIcon, new LayoutParams(iconSize - iconInset, iconSize, Gravity.CENTER));
    }
}
