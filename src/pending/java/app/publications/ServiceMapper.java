/*
 * Maps stream values for PublicationsHubViewModel, with the mode given at construction choosing
 * the mapping.
 */
package app.publications;

import app.dispatch8.DelegatingCallback;
import com.evsanor.pressreader.android.core.Service;

public final class ServiceMapper implements nn.h_2 {
    // Selects which mapping runs.
    public final int mode;
    public final PublicationsHubViewModel viewModel;

    @Override // nn.h_2
    public final Object apply(Object obj) {
        int i = this.mode;
        if (i == 0) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            // Mode 0 ignores its input and returns the books from booksRepository.
            return hubViewModel.booksRepository.getBooks();
        } else {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            Service service = (Service) obj;
            // Other modes wrap a DelegatingCallback built from the view model and the incoming
            // Service in wn.c_2, then apply s with go.a_2.c.
            return new wn.c_2<>(new DelegatingCallback(hubViewModel, service)).s(go.a_2.c);
        }
    }

    public ServiceMapper(PublicationsHubViewModel publicationsHubViewModel, int i) {
        this.mode = i;
        this.viewModel = publicationsHubViewModel;
    }
}
