package ng;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.core.Resource;
import qj.CollectionList;

/** The "add to collection" list: the user's collections other than the one open now. */
public final class CollectionsViewModel extends ViewModel {
    public Collection currentCollection;
    public final MutableLiveData<Resource<CollectionList>> collections = new MutableLiveData<>(new Resource.Loading<>());
}
