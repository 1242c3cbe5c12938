/*
 * Handles the user flipping the auto-download switch. It marks the view model busy, stores the new
 * choice on the pending order request and refreshes the subscribed state. It then starts a
 * download whose result goes to a LoadStateCallback. The BooleanRef is shared with the observer
 * that copies the view model into the switch, so flips made by that observer are skipped.
 */
package app.hub;

import android.widget.CompoundButton;

import java.util.Collection;

import app.core.OrderHelper;
import downloads.DownloadManager;
import app.publications.LoadStateCallback;
import app.publications.PublicationViewModel;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class AutoDownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BooleanRef isProgrammaticChange;
    public final PublicationViewModel viewModel;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BooleanRef isProgrammatic = this.isProgrammaticChange;
        PublicationViewModel model = this.viewModel;
        Intrinsics.checkNotNullParameter(isProgrammatic, "$isProgrammaticChange");
        Intrinsics.checkNotNullParameter(model, "$viewModel");
        // Changes made while syncing the switch from the view model are ignored
        if (!isProgrammatic.element) {
            Collection collection = model.supplementNewspapers.getValue();
            // A null supplement list and an empty one both count as no supplements.
            boolean hasSupplements = !(collection == null || collection.isEmpty());
            model.showProgress.postValue(Boolean.TRUE);
            OrderHelper.OrderState request = model.pendingRequest;
            if (request != null) {
                request.autoDownload = isChecked;
                model.updateSubscribed();
                // The second argument is true only when auto-download is turned off and
                // supplements exist. For example, unchecked with two supplements gives true, and
                // checked gives false. request.autoDownload equals isChecked here because it was
                // set just above.
                DownloadManager.download(request.issueCode, !isChecked && hasSupplements, request.autoDownload, false, request.service, new LoadStateCallback(model, isChecked, hasSupplements, request));
            }
        }
    }

    public AutoDownloadCheckListener(BooleanRef isProgrammaticChange, PublicationViewModel viewModel) {
        this.isProgrammaticChange = isProgrammaticChange;
        this.viewModel = viewModel;
    }
}
