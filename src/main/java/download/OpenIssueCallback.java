package download;

import java.util.Date;

import app.catalog.Publication;
import com.evsanor.pressreader.android.core.Service;

/** Run when a download task has fetched and opened its issue: tells the screen's controller. */
public final class OpenIssueCallback implements Runnable {
    public final DownloadController controller;

    public OpenIssueCallback(DownloadController controller, Publication newspaper, Date date, Service service) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onComplete();
    }
}
