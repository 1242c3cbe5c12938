package app.fragments;

import app.catalog.Publication;
import app.publications.PublicationViewModel;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import io.reactivex.functions.Action;

/**
 * Completion of a publication request. Kind 1, the one in use: the favourite toggle was stored,
 * so the view model publishes the publication's favourite state as confirmed.
 */
public final class ActionCallbacks implements Action {
    public final PublicationViewModel viewModel;
    public final Publication publication;

    public ActionCallbacks(PublicationViewModel viewModel, Publication publication, int kind) {
        this.viewModel = viewModel;
        this.publication = publication;
    }

    @Override
    public void run() {
        viewModel.favoriteStatus.postValue(new FavoriteStatus(publication.flagE,
                publication.title != null ? publication.title : "", true));
    }
}
