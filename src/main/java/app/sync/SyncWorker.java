package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.di.AppComponent3;

/** The periodic "sync_work" that SyncScheduler enqueues: each run syncs the user's library. */
public final class SyncWorker extends Worker {

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppComponent3.getInstance().syncManager.refresh();
        return Result.success();
    }
}
