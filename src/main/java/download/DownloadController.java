package download;

import java.util.Date;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import reader.open.IssueOpenController;
import reader.open.NewspaperOpenHelper;

/**
 * Downloads and opens issues for one screen while its activity is live; onComplete runs when a
 * requested issue has been fetched and opened.
 */
public class DownloadController {
    public ReaderActivity activity;

    public DownloadController(ReaderActivity activity) {
        this.activity = activity;
    }

    /** Fetches the issue into My Library and opens it; itemIndex, options and queueFirst pick no other path here. */
    public void download(Publication publication, Date date, Service service, int itemIndex,
            boolean addToMyLibrary, int options, boolean queueFirst) {
        NewspaperInfo info = new NewspaperInfo();
        info.cid = publication.cid;
        info.issueDate = date;
        info.serviceName = service != null ? service.getName() : null;
        info.title = publication.title;
        IssueOpenController.OpenOptions openOptions = new IssueOpenController.OpenOptions(info);
        openOptions.openInLibrary = addToMyLibrary;
        openOptions.showProgress = true;
        NewspaperOpenHelper.loadAndOpen(activity, openOptions, this::onComplete);
    }

    /** Opens an issue already in My Library. */
    public void openIssue(String title, String cid, Date issueDate, Service service) {
        NewspaperOpenHelper.openIssue(activity, cid, issueDate);
        onComplete();
    }

    public void onComplete() {
    }

    /** Drops the activity; the controller does nothing afterwards. */
    public void release() {
        activity = null;
    }
}
