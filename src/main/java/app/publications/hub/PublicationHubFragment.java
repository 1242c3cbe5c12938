package app.publications.hub;

import app.publications.PublicationViewModel;
import base.BaseFragment;

/** A publication's page in the hub, over the publication page's view model; it follows the user's access to the title. */
public class PublicationHubFragment extends BaseFragment {
    public PublicationViewModel viewModel;
    /** Whether the user may read the title now. */
    public boolean hasAccess;

    /** The user's access to the title changed; the page shows it as subscribed or not. */
    public void onAccessChanged(Boolean access) {
        hasAccess = access != null && access;
        if (viewModel != null) {
            viewModel.isSubscribed.setValue(hasAccess);
        }
    }
}
