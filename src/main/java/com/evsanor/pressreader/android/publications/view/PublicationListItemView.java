package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One publication's row in a publications list; a tap opens the publication. */
public class PublicationListItemView extends FrameLayout {
    public static final int CLASS_INIT = 0;

    public PublicationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
