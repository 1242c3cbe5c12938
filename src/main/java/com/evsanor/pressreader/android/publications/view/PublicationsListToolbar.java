package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import popup.ListPopup;
import publications.DisplayStyle;
import sheets.ActionSheet;

/**
 * The toolbar over a publications list: the back button, the title of the filter in effect (its
 * narrowing below) and the search icon, which hands that filter to the details listener; it holds
 * the list's display style too, which its sort popup and details sheet change.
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
    private final TextView titleView;
    private final TextView subtitleView;
    /** Hears the search icon; set by setDetailsListener. */
    private Listener listener;

    public PublicationsListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.publications_list_toolbar, this, true);
        titleView = findViewById(R.id.publications_list_toolbar_title);
        subtitleView = findViewById(R.id.publications_list_toolbar_subtitle);
        searchIcon = findViewById(R.id.publications_list_toolbar_search);
        searchIcon.setOnClickListener(view -> {
            if (listener != null && filter != null) {
                listener.onFilterClick(filter);
            }
        });
        findViewById(R.id.publications_list_toolbar_back).setOnClickListener(view -> {
            if (onBackClick != null) {
                onBackClick.invoke();
            }
        });
    }

    public DetailsListener getDetailsListener() {
        return detailsListener;
    }

    /** Makes the filter the one in effect: its title, and the names it narrows to (or its subtitle) below. */
    public void applyFilter(NewspaperFilter filter) {
        this.filter = filter;
        titleView.setText(filter.title);
        List<String> names = new ArrayList<>();
        for (Object subFilter : filter.getSubFilters()) {
            names.add(subFilter instanceof Country ? ((Country) subFilter).getName()
                    : subFilter instanceof Language ? ((Language) subFilter).getName() : ((Category) subFilter).getName());
        }
        String subtitle = names.isEmpty() ? filter.subtitle : TextUtils.join(", ", names);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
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
        this.listener = listener;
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
