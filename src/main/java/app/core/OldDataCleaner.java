/*
 * A background task that waits delay milliseconds and then recursively deletes the app data
 * directory directly under the external storage root. The wait is 10 seconds as constructed. If
 * the directory is absent, the task returns at once without sleeping. An interrupted sleep is
 * reported and skips the deletion.
 */
package app.core;

import android.os.Environment;

import kotlin.io.FilesKt;
import logging.Logger2;

import java.io.File;

public final class OldDataCleaner extends TaskRunner.ExecutableTask {

   public final long delay;

   public OldDataCleaner() {
      super();
      this.delay = 10000L;
   }

   @Override
   public final void run() {
      File storageRoot = Environment.getExternalStorageDirectory();
      if(storageRoot != null) {
         File dataDir = new File(storageRoot, StorageUtils.dataDirName);
         if(dataDir.exists()) {
            long delay = this.delay;
            // A zero or negative delay would delete immediately, without sleeping.
            if(delay > 0L) {
               try {
                  Thread.sleep(delay);
               } catch (InterruptedException e) {
                  Logger2.report(e);
                  return;
               }
            }

            FilesKt.deleteRecursively(dataDir);
            return;
         }
      }

   }
}
