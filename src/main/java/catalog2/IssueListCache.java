package catalog2;

import com.evsanor.pressreader.android.core.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.catalog.Publication;
import app.core.Resource;
import io.reactivex.Single;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The issue lists of (service, cid) keys as loads that finish: each key's load runs once until it
 * is reset (put with null, or clear), and gives a success or a failure, never a loading state.
 */
public final class IssueListCache {
    private final Function0<LatestIssuesRepository> repository;
    private final Map<Pair<Service, String>, Single<Resource<List<Publication>>>> loads = new HashMap<>();

    /** repository is asked for when the first load runs. */
    public IssueListCache(Function0<LatestIssuesRepository> repository) {
        this.repository = repository;
    }

    public synchronized Single<Resource<List<Publication>>> load(Pair<Service, String> key) {
        Single<Resource<List<Publication>>> load = loads.get(key);
        if (load == null) {
            LatestIssuesRepository issues = repository.invoke();
            issues.load(key);
            load = issues.issueSubject(key)
                    .filter(resource -> !(resource instanceof Resource.Loading) && !(resource instanceof Resource.Cached))
                    .firstOrError()
                    .cache();
            loads.put(key, load);
        }
        return load;
    }

    /** Keeps the load for the key, or with null forgets it so the next load runs again. */
    public synchronized void put(Pair<Service, String> key, Single<Resource<List<Publication>>> load) {
        if (load == null) {
            loads.remove(key);
        } else {
            loads.put(key, load);
        }
    }

    /** Forgets every load. */
    public synchronized void clear() {
        loads.clear();
    }
}
