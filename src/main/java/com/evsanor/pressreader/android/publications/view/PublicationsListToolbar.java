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
    public static final int DEFAULT_SORT = 0;
    public static final int DEFAULT_STATE = 0;

    public ListPopup sortPopup;
    public ActionSheet detailsSheet;
    public DisplayStyle displayStyle = DisplayStyle.List;
    public DetailsListener detailsListener;
    /** The open sort-by-rating popup, if any. */
    public ul.PopupDialog ratingDialog;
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

        /** The list's layout changed to mode; nothing to do unless the listener lays the list out. */
        default void onViewModeChanged(app.publications.model.ViewMode mode) {
        }

        /** A filter was picked from the toolbar's menus. */
        default void onFilterSelected(NewspaperFilter filter) {
            onFilterChanged(filter);
        }
    }

    /** The listener the toolbar's filter picks went to before a screen took over. */
    public PublicationsToolbar.Listener toolbarListener;
    /** The search icon, when the toolbar shows one. */
    public android.view.View searchIcon;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onBackClick;

    public PublicationsToolbar.Listener getListener() {
        return toolbarListener;
    }

    public void setDetailsListener(Listener listener) {
    }

    public void setSearchIconVisible(boolean visible) {
        if (searchIcon != null) {
            searchIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The action of the back button. */
    @SuppressWarnings("unchecked")
    public void setOnBackClickListener(kotlin.jvm.functions.Function0<?> onBackClick) {
        // Only invoked for its effect; what it returns is not read.
        this.onBackClick = (kotlin.jvm.functions.Function0<kotlin.Unit>) onBackClick;
    }

    public NewspaperFilter getFilter() {
        return filter;
    }

    /** What the screen does on the toolbar's filter, view-mode and filter-button actions. */
    public interface Listener {
        void onFilterChanged(NewspaperFilter filter);

        void onModeChanged(app.publications.model.ViewMode mode);

        void onFilterClick(NewspaperFilter filter);
    }

    /** The view-mode sheet, while shown. */
    public app.ui.BottomSheetDialog sheet;
    /** The list's layout, grid or rows. */
    public app.publications.model.ViewMode viewMode = app.publications.model.ViewMode.Grid;

    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int DEFAULT_FLAG = 0;
}
