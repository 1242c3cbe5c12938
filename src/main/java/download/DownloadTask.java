package download;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.app.Activity;

import app.callbacks2.ReaderActivity;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import reader.open.IssueOpenController;
import reader.open.NewspaperOpenHelper;

/** Orders the requested issues of one publication into My Library; those asked to open open in the reader and are downloaded. */
public final class DownloadTask {
    /** One issue to fetch. */
    public static final class Request {
        public final NewspaperInfo newspaperInfo;
        public boolean openOnComplete;

        public Request(NewspaperInfo newspaperInfo) {
            this.newspaperInfo = newspaperInfo;
        }
    }

    public final Activity activity;
    public final List<Request> requests = new ArrayList<>();
    public String cid;
    public Date issueDate;
    public Service service;
    public boolean showProgress;
    public Runnable callback;

    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    public void addRequest(Request request) {
        requests.add(request);
    }

    public void start() {
        for (Request request : requests) {
            IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(request.newspaperInfo);
            options.openInLibrary = request.openOnComplete;
            options.showProgress = showProgress;
            NewspaperOpenHelper.loadAndOpen((ReaderActivity) activity, options, () -> download(request));
        }
    }

    /** The ordered issue is open: its files are fetched into My Library, then the callback runs. */
    private void download(Request request) {
        app.issue.LibraryItem item = app.di.AppComponent3.getInstance().getLibraryManager().findItem(request.newspaperInfo.cid, request.newspaperInfo.issueDate);
        if (item != null && !item.isDownloaded()) {
            item.updateDownloadState(false);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
