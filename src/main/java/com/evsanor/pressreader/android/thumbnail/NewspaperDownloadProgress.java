/*
 * Shows the download state of one library item as an icon over a bottom progress bar.
 * setMyLibraryGroupItem stores the group item and redraws. Callers call refresh() again whenever
 * the item's download flags or progress change. refresh() reads the item's flags and picks one of
 * None, Downloading, Ready or Cloud. It then sets the view's visibility, the bar and the icon from
 * that state.
 */
package com.evsanor.pressreader.android.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.issue.LibraryItem;
import download.MyLibraryGroupItem;

/**
 * The download button of the order screen: the state of the issue's library item (not held, to
 * download, downloading with its progress, ready) drawn from myLibraryGroupItem on refresh().
 */
public class NewspaperDownloadProgress extends FrameLayout {
    public enum State {
        None,
        Cloud,
        Ready,
        Downloading,
        Error
    }

    private final ImageView icon;
    private final ProgressBar progressBar;
    private MyLibraryGroupItem myLibraryGroupItem;

    public NewspaperDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style gives a determinate bar. With a max of 100, item.getProgress() is
        // drawn on a 0..100 scale.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // With no group item yet, the state is None, so the view starts hidden.
        refresh();
    }

    public MyLibraryGroupItem getMyLibraryGroupItem() {
        return myLibraryGroupItem;
    }

    public void setMyLibraryGroupItem(MyLibraryGroupItem myLibraryGroupItem) {
        this.myLibraryGroupItem = myLibraryGroupItem;
        refresh();
    }

    public void refresh() {
        // A missing group item and a group item without an item both give None.
        LibraryItem item = myLibraryGroupItem == null ? null : myLibraryGroupItem.item;
        State state;
        if (item == null) {
            state = State.None;
        } else if (item.isDownloading() && !item.isDownloaded()) {
            state = State.Downloading;
        } else if (item.isReadable()) {
            state = State.Ready;
        } else {
            state = State.Cloud;
        }
        // Only None hides the whole view. Every other state keeps it visible.
        setVisibility(state == State.None ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == State.Downloading ? View.VISIBLE : View.GONE);
        if (state == State.Downloading) {
            progressBar.setProgress(item.getProgress());
            // While downloading, the icon is a cancel mark instead of a download arrow.
            icon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        } else if (state == State.Ready) {
            icon.setImageResource(android.R.drawable.stat_sys_download_done);
        } else {
            // This branch draws the arrow for Cloud. None also ends here, but the view is already
            // hidden.
            icon.setImageResource(android.R.drawable.stat_sys_download);
        }
    }
}
