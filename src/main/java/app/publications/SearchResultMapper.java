/*
 * Maps each title-search Resource into a Resource holding a SearchResultState for the list screen.
 * When the current search filter is in FeaturedByHotSpot mode and has no region, country,
 * category, language or custom category set, featured documents from FeaturedCache go first in the
 * item list. The newspapers in the resource's data follow, converted by
 * SearchViewModel.toHubItems, and the filter options come from the same data.
 */
package app.publications;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import app.core.Resource;
import catalog2.FeaturedCache;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.Document;
import com.evsanor.pressreader.android.publications.model.FeaturedDocument;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.HubItemViewKt;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.model.RegionsInfo;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchResultMapper<I, O> implements androidx.arch.core.util.Function {

    public final SearchViewModel viewModel;

    public SearchResultMapper(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object apply(Object o) {
        Resource resultInstance = (Resource) o;
        ArrayList mutableList = new ArrayList<>();
        // currentFilter is dereferenced without a check, so it must be set before results arrive;
        // SearchViewModel.initialize sets it.
        NewspaperFilter searchFilter = this.viewModel.searchQuery.currentFilter;
        Object searchResultState = null;
        if (searchFilter.mode == NewspaperFilter.Mode.FeaturedByHotSpot) {
            boolean hasMeaningfulFilters = !(searchFilter.region == null
                    && searchFilter.country == null
                    && searchFilter.category == null
                    && searchFilter.language == null
                    && searchFilter.customCategory == null);

            // featured documents are shown only while nothing narrows the hot-spot search
            if (!hasMeaningfulFilters) {
                Iterable documents = FeaturedCache.documents;
                Collection hubItems;
                if (documents != null) {
                    // The list is presized to the cache's size when the cache is a Collection,
                    // else to 10.
                    ArrayList resultsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
                    hubItems = resultsList;
                    for (Document document : (Iterable<Document>) documents) {
                        FeaturedDocument featuredDocument = HubItemViewKt.toFeaturedDocument(document);
                        HubItem.FeaturedDocumentItem item = new HubItem.FeaturedDocumentItem(featuredDocument);
                        resultsList.add(new HubItemView.FeaturedContentDocument(item));
                    }
                } else {
                    hubItems = null;
                }
                // A null cache adds no featured items; the search results below are still added.
                mutableList.addAll(hubItems == null ? EmptyList.INSTANCE : hubItems);
            }
        }
        if (resultInstance != null) {
            PublicationsSearchResult data = (PublicationsSearchResult) resultInstance.getData();
            if (data != null) {
                // The country comes from the view model's own filter, not from the search filter
                // read above; initialize sets both to the same object.
                NewspaperFilter filter = this.viewModel.filter;
                Country country = filter != null ? filter.country : null;
                List countries = null;
                // A set country narrows the option list to that one country: with country X,
                // countries becomes [X] and the data's own countries are ignored.
                if (country != null) {
                    countries = CollectionsKt.listOf(country);
                }
                NewspaperFilter built = data.getFilter();
                List newspapers = CollectionsKt.plus(mutableList,
 this.viewModel.toHubItems(data.getNewspapers()));
                if (countries == null) {
                    countries = data.getCountries();
                }
                List<Category> categories = data.getCategories();
                List<Language> languages = data.getLanguages();
                RegionsInfo regions = data.getRegions();
                List<Category> customCategories = data.getCustomCategories();
                // 384 has neither 0x20 nor 0x40 set (384 & 0x20 == 0 and 384 & 0x40 == 0), so
                // regions and custom categories are kept; bookCategories stays null and offset 0.
                searchResultState = new SearchResultState(built, newspapers, countries, categories, languages, regions,
                        customCategories, 384);
            }
        }
        // Without data, searchResultState is still null here, so map receives null.
        return resultInstance.map(searchResultState);
    }
}
