/*
 * Re-runs BundleViewModel.loadService with the cid, service and forceRefresh captured when a load
 * failed. loadService hands this runnable to showError as the dialog's retry action.
 */
package app.bundles;

import com.evsanor.pressreader.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class RetryRunnable implements Runnable {
    public final BundleViewModel viewModel;
    public final String cid;
    public final Service service;
    public final boolean forceRefresh;

    public RetryRunnable(final BundleViewModel viewModel, final String cid, final Service service, final boolean forceRefresh) {
        this.viewModel = viewModel;
        this.cid = cid;
        this.service = service;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(cid, "$cid");
        Intrinsics.checkNotNullParameter(service, "$service");
        // Each run starts a new download with the same arguments, and a further failure builds a
        // new RetryRunnable.
        viewModel.loadService(cid, service, forceRefresh);
    }
}
