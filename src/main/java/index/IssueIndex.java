package index;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import app.di.AppComponent3;
import catalog2.LatestIssuesRepository;
import kotlin.Pair;

/**
 * The latest issues of one title (cid) for the current service, followed from the shared
 * LatestIssuesRepository into resourceState.
 */
public final class IssueIndex {
    public final String cid;
    public final MutableLiveData<Resource<List<Publication>>> resourceState = new MutableLiveData<>();
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /** Loads of further issue pages. */
    public final io.reactivex.disposables.CompositeDisposable issueDisposables = new io.reactivex.disposables.CompositeDisposable();

    public IssueIndex(String cid, LatestIssuesRepository repository) {
        this.cid = cid;
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        if (service != null) {
            Pair<Service, String> key = new Pair<>(service, cid);
            // The hub's own per-title load fills the subject; a load started here would take its
            // place, and the repository tells only the first caller when it ends.
            disposables.add(repository.issueSubject(key).subscribe(new SwitchingCallback(this, 3)));
        }
    }
}
