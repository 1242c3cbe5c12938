/*
 * Static entry points for opening newspaper issues and documents from the library. Issue opens go
 * through openItem, which asks for download confirmation on limited connectivity before
 * openIssueIfReady launches the issue through OfflineUtils and OpenArticleAction. An issue missing
 * from the library is first fetched from the catalog in loadAndOpen and handed to OpenAfterLoad. A
 * document gets a library item created on demand and opens directly, and catalog fetches share the
 * static disposables.
 */
package reader.open;

import android.app.Activity;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.core.NetworkUtils;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.service.auth.OpenAfterLoad;
import app.documents.DocumentItem;
import offline.OfflineUtils;
import db.IssueStore;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.publications.model.Document;

import java.util.Date;

public final class NewspaperOpenHelper {

    /**
     * Shared by every call; each fetch removes its own subscription when it ends, and disposeAll
     * clears whatever remains.
     */
    public static final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Looks the document up under "doc_id_" plus its id; a missing, deleted or invalid item is
     * replaced by a new DocumentItem of type Document, which gets a store handle and is added to
     * the library.
     */
    public static LibraryItem getOrCreateDocumentItem(Document document) {
        LibraryItem findItem = AppComponent3.getInstance().getLibrary().findItem("doc_" + "id_" + document.getId());
        if (findItem == null || findItem.deleted || findItem.invalid) {
            findItem = new DocumentItem(document);
            findItem.publicationType = Publication.PublicationType.Document;
            findItem.issueHandle = IssueStore.createHandle(findItem);
            AppComponent3.getInstance().getLibrary().addItem(findItem);
        }
        return findItem;
    }

    /**
     * An issue already in the library opens only when showProgress is set, and a deleted or
     * invalid item still counts as found, so openIssue then returns without opening it. A missing
     * issue is loaded with showProgress as openInLibrary and checkAccess as forceRefreshOpt.
     */
    public static void openNewspaper(ReaderActivity activity, NewspaperInfo newspaperInfo, boolean checkAccess, boolean showProgress) {
        if (AppComponent3.getInstance().getLibrary().findItem(newspaperInfo.cid, newspaperInfo.issueDate) != null) {
            if (showProgress) {
                openIssue(activity, newspaperInfo.cid, newspaperInfo.issueDate);
            }
        } else {
            IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(newspaperInfo);
            options.openInLibrary = showProgress;
            options.forceRefreshOpt = checkAccess;
            loadAndOpen(activity, options, (Runnable)null);
        }
    }

    public static void openDocument(ReaderActivity activity, Document document) {
        LibraryItem item = getOrCreateDocumentItem(document);
        item.updateDownloadState(false);
        activity.startActivity(AppComponent3.getInstance().getArticleActions().createIssueIntent(item));
    }

    /**
     * Opens only a local-only library item, and only when it is preview-only, connectivity is not
     * limited, or it is fully downloaded; in every other case this returns without opening and
     * onDone is not run.
     */
    public static void openIssueIfReady(Activity activity, NewspaperInfo newspaperInfo, Runnable onDone) {
        if (newspaperInfo == null) {
            return;
        }
        LibraryItem libraryItem = AppComponent3.getInstance().getLibrary().findItem(newspaperInfo.cid, newspaperInfo.issueDate);
        if (libraryItem != null && libraryItem.isLocalOnly()) {
            if (libraryItem.isPreviewOnly() || !NetworkUtils.isLimitedConnectivity() || libraryItem.isFullyDownloaded()) {
                // an issue not downloaded yet is downloaded as it opens, as openDocument does
                if (!libraryItem.isDownloaded()) {
                    libraryItem.updateDownloadState(false);
                }
                OfflineUtils.openWithLicense(activity, null, libraryItem, new OpenArticleAction(libraryItem, newspaperInfo, activity, onDone));
            }
        }

    }

    /**
     * The NewspaperInfo it builds holds only cid and issueDate, so no article or page target is
     * carried; a missing, deleted or invalid item is skipped.
     */
    public static void openIssue(ReaderActivity activity, String publicationId, Date issueDate) {
        LibraryItem item = AppComponent3.getInstance().getLibrary().findItem(publicationId, issueDate);
        if (item == null || item.deleted || item.invalid) {
           return;
        }

        NewspaperInfo newspaperInfo = new NewspaperInfo();
        newspaperInfo.cid = publicationId;
        newspaperInfo.issueDate = issueDate;
        openItem(activity, newspaperInfo, item, null);
    }

    /**
     * Opens a usable library item at once; otherwise fetches the publication from the catalog,
     * observes on the main thread and hands the result to OpenAfterLoad with the options and
     * runnable.
     */
    public static void loadAndOpen(ReaderActivity activity, IssueOpenController.OpenOptions options, Runnable runnable) {
        NewspaperInfo newspaperInfo = options.newspaperInfo;
        LibraryItem item = AppComponent3.getInstance().getLibrary().findItem(newspaperInfo.cid, newspaperInfo.issueDate);
        if (item != null && !item.deleted && !item.invalid) {
            openItem(activity, newspaperInfo, item, runnable);
        } else {
            // The one-slot array lets the doFinally action, created before subscribe returns,
            // reach the subscription that is assigned afterwards.
            final io.reactivex.disposables.Disposable[] holder = new io.reactivex.disposables.Disposable[1];
            io.reactivex.disposables.Disposable subscription = AppComponent3.getInstance()
                    .getCatalog()
                    .fetchPublication(newspaperInfo.cid)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(new io.reactivex.functions.Action() {
                        @Override
                        public void run() {
                            if (holder[0] != null) {
                                disposables.delete(holder[0]);
                            }
                        }
                    })
                    .subscribe(new OpenAfterLoad(newspaperInfo, activity, options, runnable, 1));
            holder[0] = subscription;
            disposables.add(subscription);
            // A fetch that ended inside subscribe ran doFinally while holder[0] was still null, so
            // its subscription is removed here instead.
            if (subscription.isDisposed()) {
                disposables.delete(subscription);
            }
        }
    }

    /** Opens the issue the options name (loading it first when needed); onDone runs once it is open. */
    public static void openNewspaper(ReaderActivity activity, IssueOpenController.OpenOptions options, Runnable onDone) {
        loadAndOpen(activity, options, onDone);
    }

    public static void openItem(ReaderActivity activity, NewspaperInfo newspaperInfo, LibraryItem item, Runnable onDone) {
        // The open waits behind runWithDownloadConfirm when a non-preview item is not fully
        // downloaded, connectivity is limited and the activity is present and not finishing;
        // otherwise it goes straight to openIssueIfReady.
        if (!item.isPreviewOnly() && activity != null && !activity.isFinishing() && NetworkUtils.isLimitedConnectivity() && !item.isFullyDownloaded()) {
            activity.runWithDownloadConfirm(new com.appboy.s_2(activity, newspaperInfo, onDone, 2), item);
            return;
        }
        openIssueIfReady(activity, newspaperInfo, onDone);
    }

    public static void disposeAll() {
        // Disposes every pending catalog fetch; the set stays usable for later fetches because
        // clear does not dispose the composite itself.
        disposables.clear();
    }

    /** openDocument under the name the publications hub calls. */
    public static void open(ReaderActivity activity, Document document) {
        openDocument(activity, document);
    }
}
