package channels;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.view.LoadingStatusView;

import base.BaseFragment;

/** The channels screen: the publications the user follows, grouped under headers; a tap opens the publication's issue. */
public class ChannelsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LoadingStatusView loadingStatusView;
}
