/*
 * Builds a newspaper's details view in code as a padded vertical LinearLayout holding a single
 * large title TextView. The view is kept in titleView while it exists and dropped when it is
 * destroyed.
 */
package details;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Details of one newspaper; its title view shows the publication's title once it is known
 * (titleView is null while the fragment has no view).
 */
public class NewspaperInfoFragment extends Fragment {
    /**
     * Holds nothing, and its private constructor leaves this as the only instance.
     */
    public static final Companion Companion = new Companion();

    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels for the current screen, then truncates; for example, a density
        // of 1.5 gives 24 pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(inflater.getContext());
        // Using sp units means the title follows the user's font-size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(titleView);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view tree be collected while the fragment
        // lives on, for example on the back stack.
        titleView = null;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
