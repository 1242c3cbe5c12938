package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/** The filter bar over the publications screen; a picked filter goes to the listener. */
public class PublicationsToolbar extends FrameLayout {
    public Listener listener;

    public PublicationsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onFilterSelected(NewspaperFilter filter);
    }
}
