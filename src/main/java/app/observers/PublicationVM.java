package app.observers;

import androidx.lifecycle.Observer;

import app.publications.PublicationViewModel;
import com.evsanor.pressreader.android.core.Service;
import kotlin.jvm.internal.Ref;

/**
 * Watches the page's current service (kind 1): when it changes to another service, the issue's
 * order state is built again for it and republished.
 */
public final class PublicationVM implements Observer<Service> {
    public final Ref.ObjectRef<Service> serviceRef;
    public final String issueCode;
    public final PublicationViewModel viewModel;

    public PublicationVM(Ref.ObjectRef<Service> serviceRef, String issueCode, PublicationViewModel viewModel, int kind) {
        this.serviceRef = serviceRef;
        this.issueCode = issueCode;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Service service) {
        if (service == null || service.equals(serviceRef.element)) {
            return;
        }
        serviceRef.element = service;
        viewModel.prepareOrder(issueCode);
        viewModel.publishIssueState();
    }
}
