package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.catalog.Category;

/** The hub's list of catalogue categories; a tap tells the listener the category and its filter. */
public class CategoriesView extends FrameLayout {
    public interface Listener {
        void onCategorySelected(Category category, NewspaperFilter filter);
    }

    public Listener listener;

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
