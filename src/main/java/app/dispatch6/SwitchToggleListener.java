/*
 * Handles a click on a publication's settings switch by asking the fragment's BundleViewModel to
 * load the service for that publication's cid.
 */
package app.dispatch6;

import android.view.View;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsSwitchView;
import com.evsanor.pressreader.android.core.Service;

import app.bundles.BundleViewModel;
import app.catalog.Publication;

public final class SwitchToggleListener implements View.OnClickListener {
    public final MySubscriptionsFragment fragment;
    public final Publication item;
    public final Service service;
    public final SettingsSwitchView switchView;

    public SwitchToggleListener(MySubscriptionsFragment fragment, Publication item, Service service, SettingsSwitchView switchView) {
        this.fragment = fragment;
        this.item = item;
        this.service = service;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        MySubscriptionsFragment fragment = this.fragment;
        Publication item = this.item;
        Service service = this.service;
        SettingsSwitchView switchView = this.switchView;
        BundleViewModel viewModel = fragment.viewModel;
        String cid = item.cid;
        // The requested state is the negation of the switch's checked state, read at click time;
        // for example, an unchecked switch sends true. The switch is not changed here. Its checked
        // state is set elsewhere, as in ViewModelObserver type 0.
        viewModel.loadService(cid, service, !switchView.getSwitch().isChecked());
    }
}
