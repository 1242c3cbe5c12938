package app.collections;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.view.LoadingStatusView;

import base.BaseFragment;

/** The list of the user's article collections; picking one returns it to the screen that opened the list. */
public class CollectionsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LoadingStatusView statusView;
}
