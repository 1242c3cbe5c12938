package app.api;

import com.evsanor.pressreader.android.core.Service;

import java.io.IOException;

import downloads.DownloadManager;
import io.reactivex.Completable;

/** Issue downloads as Rx steps. */
public final class IssueDownloader {
    private IssueDownloader() {
    }

    /**
     * Sets the title cid for delivery on the service, so that its issue is downloaded to the
     * library; completes when the server has taken the order and fails with the server's message.
     */
    public static Completable download(Service service, String cid) {
        return Completable.create(emitter -> DownloadManager.download(cid, false, true, false, service, new DownloadManager.Listener() {
            @Override
            public void onMessage(String message) {
                emitter.onError(new IOException(message));
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        }));
    }
}
