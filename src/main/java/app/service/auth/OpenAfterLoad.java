package app.service.auth;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.di.AppComponent3;
import io.reactivex.functions.Consumer;
import reader.open.IssueOpenController;

/**
 * Opens an issue once its publication is in the catalogue: orders it through a new
 * IssueOpenController with the caller's options (the only kind, 1); the order's end
 * (OpenNewspaperCallback) opens the issue when the options ask for it, then runs onDone.
 */
public final class OpenAfterLoad implements Consumer<Publication> {
    public final NewspaperInfo newspaperInfo;
    public final ReaderActivity activity;
    public final IssueOpenController.OpenOptions options;
    public final Runnable onDone;

    public OpenAfterLoad(NewspaperInfo newspaperInfo, ReaderActivity activity, IssueOpenController.OpenOptions options, Runnable onDone, int kind) {
        this.newspaperInfo = newspaperInfo;
        this.activity = activity;
        this.options = options;
        this.onDone = onDone;
    }

    @Override
    public void accept(Publication publication) {
        IssueOpenController controller = AppComponent3.getInstance().createIssueOpenController(activity).applyOptions(options);
        controller.publicationId = publication.cid;
        controller.issueDate = newspaperInfo.issueDate;
        controller.service = AppComponent3.getInstance().getServiceManager().getService(newspaperInfo.serviceName);
        controller.onComplete = new reader.open.OpenNewspaperCallback(publication, options, activity, newspaperInfo, onDone);
        controller.start();
    }
}
