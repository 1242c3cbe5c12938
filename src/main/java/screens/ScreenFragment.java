package screens;

import android.view.View;

import androidx.fragment.app.Fragment;

import mvi.ViewState;

/** Base of a screen drawn from a view state: resetViews clears its views, bindViews fills them again. */
public abstract class ScreenFragment extends Fragment {
    public void onViewStateChanged(ViewState state) {
    }

    public void resetViews() {
    }

    public void bindViews(View view) {
    }
}
