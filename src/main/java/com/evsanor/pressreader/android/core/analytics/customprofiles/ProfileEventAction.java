package com.evsanor.pressreader.android.core.analytics.customprofiles;

import io.reactivex.functions.Consumer;
import threadevents.ThreadUpdatedEvent;
import threads.ThreadListAdapter;
import threads.ThreadListView;

/**
 * Bus events for a view. Kind 15, the one in use: a thread changed, so the thread list shows it
 * as it is now.
 */
public final class ProfileEventAction implements Consumer<ThreadUpdatedEvent> {
    public final ThreadListView listView;

    public ProfileEventAction(ThreadListView listView, int kind) {
        this.listView = listView;
    }

    @Override
    public void accept(ThreadUpdatedEvent event) {
        if (event.comment != null && listView.adapter instanceof ThreadListAdapter) {
            ((ThreadListAdapter) listView.adapter).update(event.comment);
        }
    }
}
