package app.sync;

import android.content.Context;

import app.di.AppComponent3;
import j2.e;
import j2.f_2;
import j2.r_2;
import k2.j_2;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class SyncScheduler {
   /**
    * Enabled sync enqueues unique work "sync_work". policy is fixed to REPLACE, so any existing
    * work is always replaced.
    */
   public static void updateSyncWork(Context context) {
      j_2 workManager = j_2.a(context);
      if (AppComponent3.getInstance().getSettings().isSyncEnabled()) {
         TimeUnit unit = TimeUnit.HOURS;
         r_2 request = (r_2) new r_2.a_2().a();
         e policy = e.REPLACE;
         f_2 workPolicy = policy == e.KEEP ? f_2.KEEP : f_2.REPLACE;
         new k2.f_2(workManager, "sync_work", workPolicy, Collections.singletonList(request), null).h();
      } else {
         // Disabled sync cancels the work by the same unique name.
         t2.b_2 cancel = new t2.b_2(workManager, "sync_work", true);
         ((v2.b_2) workManager.d).a(cancel);
      }

   }
}
