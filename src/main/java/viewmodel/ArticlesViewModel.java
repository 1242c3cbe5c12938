package viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.core.Resource;

/**
 * View model of a collection's articles screen: the collection shown and the load state whose
 * data is the id of the collection the screen's loader reads.
 */
public final class ArticlesViewModel extends ViewModel {
    public final Context context;
    public final Collection collection;
    public final MutableLiveData<Resource<String>> state = new MutableLiveData<>();

    public ArticlesViewModel(Context context, Collection collection) {
        this.context = context;
        this.collection = collection;
    }

    public void load() {
        state.setValue(new Resource.Success<>(collection.id, false));
    }
}
