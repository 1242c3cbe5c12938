package requests;

import com.evsanor.pressreader.android.core.Service;

import java.io.IOException;

import app.di.AppComponent3;
import app.issue.IssueStore;
import downloads.DownloadManager;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/** Builds the follow-up step of a request to a service as an Rx step; kind 6 orders a title's issues. */
public final class ServiceRequestFactory {
    public ServiceRequestFactory(int kind) {
    }

    /**
     * Sets the title cid for delivery on the service (its issue goes to the library), with automatic
     * download of its issues when autoDownload is set; completes when the server has taken the
     * order and the library has loaded the service's issues again (as an order the server took does,
     * IssueStore.resetIssues), so the title's issue is in the library; fails with the server's message.
     */
    public Completable create(Service service, String cid, boolean autoDownload) {
        return Completable.create(emitter -> DownloadManager.download(cid, false, autoDownload, false, service, new DownloadManager.Listener() {
            @Override
            public void onMessage(String message) {
                emitter.onError(new IOException(message));
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        })).andThen(Completable.fromAction(() -> new IssueStore(AppComponent3.getInstance().getLibraryManager()).resetIssues(service))
                .subscribeOn(Schedulers.io()));
    }
}
