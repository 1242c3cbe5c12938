package app.bundles;

import com.evsanor.pressreader.android.core.Service;

import app.util2.i_2;

/**
 * Retry action for a failed loadService; it repeats the call with exactly the captured cid,
 * service and forceRefresh.
 */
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
        i_2.f(viewModel, "this$0");
        i_2.f(cid, "$cid");
        i_2.f(service, "$service");
        viewModel.loadService(cid, service, forceRefresh);
    }
}
