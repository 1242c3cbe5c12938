package app.publications;

import app.dispatch8.DelegatingCallback;
import com.evsanor.pressreader.android.core.Service;

/**
 * Mode 0 ignores its input and returns the books. Any other mode builds a DelegatingCallback
 * source for the given Service.
 */
public final class ServiceMapper implements io.reactivex.functions.Function {
    // Selects which mapping runs.
    public final int mode;
    public final PublicationsHubViewModel viewModel;

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        if (i == 0) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            return hubViewModel.booksRepository.getBooksResource();
        } else {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            // The input must be a Service, or this cast throws.
            Service service = (Service) obj;
            return new io.reactivex.internal.operators.observable.ObservableCreate<>(new DelegatingCallback(hubViewModel, service)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }

    public ServiceMapper(PublicationsHubViewModel publicationsHubViewModel, int i) {
        this.mode = i;
        this.viewModel = publicationsHubViewModel;
    }
}
