/*
 * Reacts to a Boolean flag for the search view model: true asks it to load suggestions, and false
 * posts the error_network_error string to its errorMessage.
 */
package app.publications;

import app.di.AppComponent3;
public final class NetworkStatusHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchViewModel2 viewModel;

    public NetworkStatusHandler(SearchViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            viewModel.loadSuggestions();
        } else {
            // postValue lets this run off the main thread; the text is read through the app-wide
            // component's context.
            viewModel.errorMessage.postValue(AppComponent3.getInstance().context.getString(com.evsanor.laopinion.android.R.string.error_network_error));
        }

        return kotlin.Unit.INSTANCE;
    }
}
