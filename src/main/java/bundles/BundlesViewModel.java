package bundles;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.List;

import app.core.Resource;
import io.reactivex.subjects.BehaviorSubject;

/** A service's bundles as a loading state; loading is set while a request runs. */
public final class BundlesViewModel extends ViewModel {
    public final Context context;
    public final BehaviorSubject<Resource<List<Bundle>>> bundles = BehaviorSubject.createDefault(new Resource.Loading<>());
    public boolean loading;

    public BundlesViewModel(Context context) {
        this.context = context;
    }
}
