/*
 * Supplies the hub's loading placeholder. onCreateView builds a LoadingStatusView in code rather
 * than from a layout file, gives it a fixed id and switches it to its loading state before
 * returning it as the whole view.
 */
package hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

/** Covers the hub while it loads: its view is one loading status (hub_loading_status_view), shown while loading. */
public class HubLoadingFragment extends Fragment {
    public static final Companion companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the inflater's context, so it takes that context's theme. The
        // container is not used.
        LoadingStatusView statusView = new LoadingStatusView(inflater.getContext());
        statusView.setId(R.id.hub_loading_status_view);
        statusView.showLoading(null);
        return statusView;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
