package hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks2.ReaderActivity;
import app.publications.PublicationViewModel;
import com.evsanor.pressreader.android.view.WebViewerLayout;
import details.NewspaperInfoFragment;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The header of a publication's page: its title (or masthead) above the server's page for the
 * publication. viewModel is the page's view model; the host sets it before the header observes.
 */
public class PublicationHeaderFragment extends NewspaperInfoFragment {
    public PublicationViewModel viewModel;
    public WebViewerLayout webViewer;
    private final CompositeDisposable subscription = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        webViewer = new WebViewerLayout(inflater.getContext(), null);
        root.addView(webViewer);
        return root;
    }

    /** Loads started for the header; cleared with its view. */
    public CompositeDisposable getSubscription() {
        return subscription;
    }

    /** The activity as the app's base activity, or null while detached. */
    public ReaderActivity getActivityAsBase() {
        return (ReaderActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscription.clear();
        webViewer = null;
    }
}
