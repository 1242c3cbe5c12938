package api;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import io.reactivex.Observable;

/** Look-ups of single issues. */
public final class IssueApi {
    private IssueApi() {
    }

    /**
     * The issue issueId as My Library holds it for the service: one item, or nothing when the
     * library has no such issue of that service. Read when subscribed to.
     */
    public static Observable<LibraryItem> getIssue(Service service, String issueId) {
        return Observable.defer(() -> {
            LibraryItem item = AppComponent3.getInstance().getLibraryManager().findItem(issueId);
            boolean sameService = item != null && (service == null || item.serviceName == null || item.serviceName.equals(service.getName()));
            return sameService ? Observable.just(item) : Observable.<LibraryItem>empty();
        });
    }
}
