package reader.open;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import java.util.Date;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.issue.LibraryManager;
import bus.RxBus;
import download.MyLibraryGroupItem;
import downloads.listeners.DownloadCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Follows the download of one issue for a screen: attach reports every library change to the
 * callback, startDownload gets the issue into the library through the open flow, and onUpdate
 * runs once it is there.
 */
public abstract class ReaderDownloadCallback {
    public final ReaderActivity activity;
    private Disposable changes;

    public ReaderDownloadCallback(ReaderActivity activity) {
        this.activity = activity;
    }

    /** The issue's library entry was created or replaced. */
    public abstract void onUpdate();

    /** Follows the entry; a later attach replaces the earlier one. */
    public void attach(MyLibraryGroupItem item, DownloadCallback callback) {
        detach();
        changes = RxBus.instance.listen(LibraryManager.LibraryChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> callback.onStateChanged());
    }

    /** Stops following the entry (the screen dropped this callback). */
    public void detach() {
        if (changes != null) {
            changes.dispose();
        }
    }

    /**
     * Gets the publication's issue of the date from the service into the library (ordering it when
     * needed), then calls onUpdate. The page range, flags and download option are not used by this
     * flow.
     */
    public void startDownload(Publication publication, Date issueDate, Service service, int page, boolean preview,
            int downloadOption, boolean silent) {
        NewspaperInfo info = new NewspaperInfo();
        info.cid = publication.cid;
        info.title = publication.title;
        info.issueDate = issueDate;
        info.serviceName = service == null ? null : service.name;
        IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(info);
        options.showProgress = true;
        NewspaperOpenHelper.loadAndOpen(activity, options, this::onUpdate);
    }
}
