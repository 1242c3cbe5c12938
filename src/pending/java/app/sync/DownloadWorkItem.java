/*
 * Ties one library item to a DQSyncWorker for a worker-driven download. On start, it attaches an
 * EventWriter progress listener. It downloads only when the item has a cache directory and its
 * files directory is missing, and otherwise marks the item completed. Before starting, it resets
 * the download state if the worker asks and notifies by cid for licensed books or by issue handle
 * for other items. On stop, it resets and notifies the same way, swaps in a ServiceDownloadAction,
 * and moves the worker's sync queue on.
 */
package app.sync;

import android.content.Context;

import com.evsanor.pressreader.android.core.autodelivery.manager.DQSyncWorker;

import app.issue.DownloadAction;
import app.issue.LibraryItem;
import app.issue.ServiceDownloadAction;
import app.transport.EventWriter;
import catalog.book.LicensedBook;
import downloads.DownloadNotifier;
import app.util2.i_2;

public final class DownloadWorkItem extends DownloadAction {
   public final LibraryItem item;
   public final DQSyncWorker worker;
   public final Context context;

   public DownloadWorkItem(LibraryItem item, DQSyncWorker worker, Context context) {
      super(item);
      this.item = item;
      this.worker = worker;
      this.context = context;
   }

   @Override
   public final void onDownloadStart() {
      pt.a_2.a_3 log = pt.a_2.a;
      log.o("getMyLibraryDownloadingViaWorker");
      log.a("startDownloadingProcess");
      DQSyncWorker syncWorker = this.worker;
      Context appContext = this.context;
      LibraryItem libraryItem = this.item;
      syncWorker.getClass();
      // The listener is attached before the branch, so it is in place even when the item is only
      // marked completed.
      libraryItem.setProgressListener(new EventWriter(syncWorker, appContext, libraryItem));
      // A set cacheDir whose files directory is absent means there is still content to fetch, and
      // any other case counts as already done.
      if (libraryItem.cacheDir != null && !libraryItem.getFilesDir(true).exists()) {
         if (syncWorker.shouldReset(libraryItem)) {
            libraryItem.resetDownloadState();
         }

         // Licensed books are keyed by cid, and other items by issueHandle here but by messageId
         // in onDownloadStop.
         if (libraryItem instanceof LicensedBook) {
            syncWorker.notifier.updateByCid(libraryItem.getCid());
         } else {
            syncWorker.notifier.updateByMessageId(libraryItem.issueHandle);
         }

         libraryItem.startDownload();
      } else {
         syncWorker.notifier.markCompleted(libraryItem);
      }
   }

   @Override
   public final void onDownloadStop() {
      pt.a_2.a_3 log = pt.a_2.a;
      log.o("getMyLibraryDownloadingViaWorker");
      log.a("stopDownloadingProcess");
      if (this.worker.shouldReset(this.item)) {
         this.item.resetDownloadState();
      }

      if (this.item instanceof LicensedBook) {
         this.worker.notifier.updateByCid(this.item.getCid());
      } else {
         DownloadNotifier notifier = this.worker.notifier;
         Number messageId = this.item.getMessageId();
         i_2.e(messageId, "myLibraryItem.messageId");
         notifier.updateByMessageId(messageId.longValue());
      }

      // The download state is replaced only after the reset and the notification, which still see
      // the old state.
      this.item.downloadState = new ServiceDownloadAction(this.item);
      // The sync queue is asked for its next item last, once this item's state has been swapped.
      this.worker.syncQueue.processNext(this.context);
   }
}
