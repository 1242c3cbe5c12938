package com.evsanor.pressreader.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;

/** The cell of an issue in My Library; in selection mode its selected state is drawn with a frame. */
public class MyLibraryThumbnailView extends ThumbnailView {
    private boolean selectionMode;

    public MyLibraryThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }
}
