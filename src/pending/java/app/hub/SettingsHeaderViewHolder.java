/*
 * View holder for the publication details settings rows. It attaches LiveData observers for the
 * auto-download switch or the service list, and removes them again by view type. Binding the
 * auto-download row wires the switch listener and the mirroring observer through one fresh
 * BooleanRef. User flips therefore start downloads, while updates coming from the view model do
 * not.
 */
package app.hub;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;

import com.evsanor.laopinion.android.R;

import app.billing.BillingObserver;
import app.hub.PublicationAdapter.HubItemViewHolder;
import app.publications.PublicationViewModel;
import app.util2.BooleanRef;
import app.util2.Intrinsics;

public final class SettingsHeaderViewHolder extends HubItemViewHolder {
    public static final int STABLE = 0;

    public SettingsHeaderViewHolder(View view) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bindAutoDownload(PublicationViewModel viewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

        // A new flag on each bind keeps this switch's listener paired with its own observer.
        BooleanRef isProgrammaticChange = new BooleanRef();
        SwitchCompat checkBoxSubscribe = itemView.findViewById(R.id.order_cb_subscribe);
        View orderSubscribeProgress = itemView.findViewById(R.id.order_cb_subscribe_progress);

        // The progress view starts hidden until showProgress delivers a value.
        orderSubscribeProgress.setVisibility(View.GONE);

        checkBoxSubscribe.setOnCheckedChangeListener(new AutoDownloadCheckListener(isProgrammaticChange, viewModel));

        viewModel.showSubscriptionsLiveData.observe(lifecycleOwner,
                new ValueObserver(isProgrammaticChange, checkBoxSubscribe, 0));

        viewModel.showProgress.observe(lifecycleOwner,
                new HeaderVisibilityObserver(checkBoxSubscribe, this, orderSubscribeProgress));
    }

    public final void bindServiceSelection(PublicationViewModel viewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

        // BillingObserver, built with 1, receives the service list together with this holder and
        // the view model.
        viewModel.services.observe(lifecycleOwner, new BillingObserver(this, viewModel, 1));
    }

    public final boolean unbindViewModel(PublicationViewModel viewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

        int itemViewType = getItemViewType();

        // 14: auto-download header, 15: service selection header
        if (itemViewType == 14) {
            // These removals mirror the observers added in bindAutoDownload and
            // bindServiceSelection. Other view types have none, so they return false.
            viewModel.showSubscriptionsLiveData.removeObservers(lifecycleOwner);
            viewModel.showProgress.removeObservers(lifecycleOwner);

            return true;
        } else if (itemViewType == 15) {
            viewModel.services.removeObservers(lifecycleOwner);

            return true;
        }

        return false;
    }
}
