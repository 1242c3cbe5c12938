package publications;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.catalog.CatalogFiltersKt;
import app.di.AppComponent3;
import app.core.Resource;
import io.reactivex.Single;

/** Loads the publications of the current catalogue for a list screen and keeps the result. */
public final class PublicationsPresenter {
    public final NewspaperFilter filter;
    public final MutableLiveData<Resource<List>> publications = new MutableLiveData<>();

    public PublicationsPresenter(NewspaperFilter filter) {
        this.filter = filter;
    }

    /** The catalogue's publications, in the filter's sort order. */
    public Single<List> load() {
        return AppComponent3.getInstance().getCatalog().getNewspapers(filter)
                .map(list -> (List) CatalogFiltersKt.sortPublications(list, filter.sort, kotlin.collections.EmptyList.INSTANCE));
    }

    public void onLoaded(List list) {
        publications.setValue(new Resource.Success<>(list, false));
    }

    public void onError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        publications.setValue(new Resource.Failure<>(throwable.getMessage(), true));
    }
}
