package newspapers;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import app.catalog.Publication;

import catalog.CatalogRepository;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub's synchronous view of the local catalogue (the "newspapers" table read by
 * CatalogRepository): the publications a filter selects and the languages among them. The
 * catalogue stores no regions, so their list is empty. Call it off the main thread.
 */
public final class NewspaperCatalog {
    /** The catalogue's own order (the server's "order"). */
    public static final NewspaperFilter.SortType DEFAULT_ORDER = NewspaperFilter.SortType.Order;

    public final CatalogRepository repository;

    public NewspaperCatalog(CatalogRepository repository) {
        this.repository = repository;
    }

    public List<Publication> getNewspapers(NewspaperFilter filter) {
        return repository.getNewspapers(filter).blockingGet();
    }

    /** The languages of the selected publications, in order of first appearance, each with its count. */
    public List<Language> getLanguages(NewspaperFilter filter) {
        Map<String, Language> languages = new LinkedHashMap<>();
        for (Publication publication : getNewspapers(filter)) {
            if (publication.language == null || publication.language.isEmpty()) {
                continue;
            }
            Language language = languages.get(publication.language);
            if (language == null) {
                language = new Language(publication.language, null);
                languages.put(publication.language, language);
            }
            language.count++;
        }
        return new ArrayList<>(languages.values());
    }

    public List<Country> getCountries(NewspaperFilter filter) {
        return repository.getCountries(filter);
    }

    public List<Category> getRegions(NewspaperFilter filter) {
        return Collections.emptyList();
    }

    public List<Category> getCategories(NewspaperFilter filter) {
        return repository.loadCategories(filter, false, false);
    }

    /** How many different services the subscriptions belong to. */
    public int getServiceCount(List<Service> subscriptions) {
        return new HashSet<>(subscriptions).size();
    }
}
