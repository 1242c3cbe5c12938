package com.appboy.ui;

import java.util.Comparator;

import app.catalog.Category;

/** Holds the category order of the Order sort (CatalogFiltersKt.sortCategories): most publications first. */
public final class d_2 {
    public static final Comparator<Category> d = new Comparator<Category>() {
        @Override
        public int compare(Category first, Category second) {
            return Integer.compare(second.count, first.count);
        }
    };
}
