package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import popup.ListPopup;
import publications.DisplayStyle;
import sheets.ActionSheet;

/**
 * The toolbar over a publications list: holds the filter in effect and the list's display style;
 * its sort popup and details sheet change them and tell the details listener.
 */
public class PublicationsListToolbar extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public ListPopup sortPopup;
    public ActionSheet detailsSheet;
    public DisplayStyle displayStyle = DisplayStyle.List;
    public DetailsListener detailsListener;
    private NewspaperFilter filter;

    public PublicationsListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsListener getDetailsListener() {
        return detailsListener;
    }

    /** Makes the filter the one in effect. */
    public void applyFilter(NewspaperFilter filter) {
        this.filter = filter;
    }

    public interface DetailsListener {
        void onFilterChanged(NewspaperFilter filter);

        void onDisplayStyleChanged(DisplayStyle style);
    }
}
