package com.evsanor.pressreader.android.publications.model;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import app.catalog.Publication;
import app.core.Resource;

/**
 * A publications search or filter result: the filter it answers and the countries, categories,
 * languages, regions and custom categories found for it, which the filter bar offers next.
 */
public class PublicationsSearchResult {
    private final NewspaperFilter filter;
    /** The publications found, with their loading state. */
    private final Resource<List<Publication>> newspapers;
    private final List<Country> countries;
    private final List<Category> categories;
    private final List<Language> languages;
    private final RegionsInfo regions;
    private final List<Category> customCategories;

    public PublicationsSearchResult(NewspaperFilter filter, Resource<List<Publication>> newspapers, List<Country> countries,
            List<Category> categories, List<Language> languages, RegionsInfo regions, List<Category> customCategories) {
        this.filter = filter;
        this.newspapers = newspapers;
        this.countries = countries;
        this.categories = categories;
        this.languages = languages;
        this.regions = regions;
        this.customCategories = customCategories;
    }

    public Resource<List<Publication>> getNewspapers() {
        return newspapers;
    }

    public NewspaperFilter getFilter() {
        return filter;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    /** Null when the result has no regions. */
    public RegionsInfo getRegions() {
        return regions;
    }

    /** Null when the service has no custom categories. */
    public List<Category> getCustomCategories() {
        return customCategories;
    }

    /**
     * The newspapers of a finished list load: catalogue newspapers (app.model.Newspaper) stand for
     * their publication. The custom categories come last as a variable argument (null or one list),
     * so that a null newspapers argument still picks the Resource constructor.
     */
    public PublicationsSearchResult(NewspaperFilter filter, app.core.LoadState.Loaded loaded, List<Country> countries,
            List<Category> categories, List<Language> languages, RegionsInfo regions, List<Category>... customCategories) {
        this(filter, new Resource.Success<List<Publication>>(publicationsOf(loaded.items), loaded.stale), countries,
                categories, languages, regions,
                customCategories == null || customCategories.length == 0 ? null : customCategories[0]);
    }

    private static List<Publication> publicationsOf(List items) {
        java.util.ArrayList<Publication> publications = new java.util.ArrayList<>(items.size());
        for (Object item : items) {
            publications.add(item instanceof app.model.Newspaper ? ((app.model.Newspaper) item).publication : (Publication) item);
        }
        return publications;
    }
}
