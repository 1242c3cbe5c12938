package app.bundles;

import app.core.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

import subscriptions.Subscription;

/** Consumer of the download manager's auto-download list, picked by kind; kind 0 feeds a BundleViewModel's bundles. */
public final class DownloadStateConsumer implements Consumer<Resource<List<Subscription>>> {
    public final Object target;
    public final int kind;

    public DownloadStateConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Resource<List<Subscription>> state) {
        switch (kind) {
            default:
                ((BundleViewModel) target).bundlesLiveData.setValue(state);
        }
    }
}
