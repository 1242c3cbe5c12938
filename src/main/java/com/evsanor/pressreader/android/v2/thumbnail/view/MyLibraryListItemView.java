package com.evsanor.pressreader.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the My Library list: an issue thumbnail (thumbnail) in a frame (thumbnail_frame). In
 * edit mode a tap selects the row instead of opening the issue.
 */
public class MyLibraryListItemView extends LinearLayout {
    public boolean editMode;

    public MyLibraryListItemView(Context context) {
        super(context);
    }

    public MyLibraryListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
