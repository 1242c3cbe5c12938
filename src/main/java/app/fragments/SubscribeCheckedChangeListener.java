package app.fragments;

import android.widget.CompoundButton;

import app.core.OrderHelper;
import app.library.NewspaperDetailsViewModel;
import app.library.SaveCallback;
import downloads.DownloadManager;

/**
 * The order screen's subscription switch: the user's change sets the title for delivery (checked)
 * or takes it off, on the order's service. Changes made by the screen itself (isReady false) are
 * ignored.
 */
public final class SubscribeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final OemOrderFragment fragment;
    private final NewspaperDetailsViewModel viewModel;

    public SubscribeCheckedChangeListener(OemOrderFragment fragment, NewspaperDetailsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!fragment.isReady()) {
            return;
        }
        OrderHelper.OrderState order = viewModel.getResult();
        SaveCallback callback = new SaveCallback(viewModel, !checked);
        viewModel.setLoading(true);
        DownloadManager.download(order.issueCode, false, checked, false, order.service, new DownloadManager.Listener() {
            @Override
            public void onMessage(String message) {
                callback.onFailure();
                viewModel.updateAvailability();
            }

            @Override
            public void onComplete() {
                callback.onSuccess(null);
            }
        });
    }
}
