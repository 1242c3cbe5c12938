package channels;

import android.app.Activity;
import android.content.Intent;

import app.catalog.Publication;
import app.ui.channels.ChannelsAdapter;

/** Picks the source tapped on the channels screen: its cid (SELECTED_CID) goes back to the screen that opened the list. */
public final class ChannelClickListener implements ChannelsAdapter.OnNewspaperClickListener {
    private final ChannelsFragment fragment;

    public ChannelClickListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewspaperClick(Publication publication) {
        fragment.finishWithTargetController(Activity.RESULT_OK, new Intent().putExtra("SELECTED_CID", publication.cid));
    }
}
