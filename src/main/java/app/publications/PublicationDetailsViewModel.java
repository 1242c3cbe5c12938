package app.publications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.Resource;

/** A publication's details screen: the details as a loading state, and the query to run again after a failure. */
public final class PublicationDetailsViewModel extends ViewModel {
    public final MutableLiveData<Resource<PublicationViewModel.PublicationDetails>> details =
            new MutableLiveData<>(new Resource.Loading<>());
    public String pendingQuery;
}
