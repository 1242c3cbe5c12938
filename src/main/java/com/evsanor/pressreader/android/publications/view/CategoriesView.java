/*
 * Shows catalogue categories as a horizontal strip of tiles. Each setCategories call builds a new
 * MenuCategoryAdapter over the given categories and routes its tap callback to the public listener
 * field. The lambda reads that field when a tap happens, so the listener can be set or replaced
 * after the categories are shown.
 */
package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.List;

import app.catalog.CatalogFiltersKt;
import app.catalog.Category;
import app.hub.MenuCategoryAdapter;
import app.util2.FeatureFlags;

/** The hub's list of catalogue categories; a tap tells the listener the category and its filter. */
public class CategoriesView extends FrameLayout {
    public interface Listener {
        void onCategorySelected(Category category, NewspaperFilter filter);
    }

    public Listener listener;
    public final RecyclerView categoriesView;

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        categoriesView = new RecyclerView(context);
        categoriesView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(categoriesView);
    }

    /** One tile a category, a publication cell wide, each narrowing the whole catalogue. */
    public void setCategories(List<HubItem.Category> categories) {
        // Each tile's filter narrows the all-publications filter, and each tile is one publication
        // cell wide. The two other sizes are 120 and 8 multiplied by FeatureFlags.density, for
        // example 240 and 16 at density 2.0; the int cast truncates any fraction.
        MenuCategoryAdapter adapter = new MenuCategoryAdapter(categories, null, CatalogFiltersKt.createAllFilter(),
                getResources().getDimensionPixelSize(R.dimen.publications_publication_cell_width),
                (int) (120 * FeatureFlags.density), (int) (8 * FeatureFlags.density));
        adapter.listener = (category, filter) -> {
            // With no listener set, a tap is dropped.
            if (listener != null) {
                listener.onCategorySelected(category, filter);
            }
        };
        // The new adapter takes the place of the previous one, so calling setCategories again does
        // not add a second set of tiles.
        categoriesView.setAdapter(adapter);
    }
}
