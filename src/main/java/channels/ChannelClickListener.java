package channels;

import android.app.Activity;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.ui.channels.ChannelsAdapter;
import reader.open.NewspaperOpenHelper;

/** Opens the issue of the publication tapped on the channels screen; needs the app's reader activity. */
public final class ChannelClickListener implements ChannelsAdapter.OnNewspaperClickListener {
    private final ChannelsFragment fragment;

    public ChannelClickListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewspaperClick(Publication publication) {
        Activity activity = fragment.getActivity();
        if (activity instanceof ReaderActivity) {
            NewspaperOpenHelper.openIssue((ReaderActivity) activity, publication.cid, publication.issueDate);
        }
    }
}
