/*
 * Keeps background sync work in line with the sync setting, under the unique name "sync_work".
 * When sync is enabled, it enqueues a periodic SyncWorker request every hour and replaces any
 * existing work of that name. When disabled, it cancels that named work on WorkManager's
 * background executor.
 */
package app.sync;

import android.content.Context;

import app.di.AppComponent3;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class SyncScheduler {
   public static void updateSyncWork(Context context) {
      WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
      if (AppComponent3.getInstance().getSettings().isSyncEnabled()) {
         TimeUnit unit = TimeUnit.HOURS;
         // One hour is well above WorkManager's 15-minute minimum for periodic work.
         PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncWorker.class, 1, unit).build();
         ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.REPLACE;
         // policy is fixed to REPLACE, so this always picks ExistingWorkPolicy.REPLACE and each
         // call restarts the hourly schedule.
         ExistingWorkPolicy workPolicy = policy == ExistingPeriodicWorkPolicy.KEEP ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE;
         new WorkContinuationImpl(workManager, "sync_work", workPolicy, Collections.singletonList(request), null).enqueue();
      } else {
         CancelWorkRunnable cancel = CancelWorkRunnable.forName("sync_work", workManager, true);
         // Cancellation runs on the task executor's background thread rather than on the caller's
         // thread.
         workManager.getWorkTaskExecutor().executeOnBackgroundThread(cancel);
      }

   }
}
