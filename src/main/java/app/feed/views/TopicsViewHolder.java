package app.feed.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;

/** A home feed row of topics: its tags open their feed sections. */
public class TopicsViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TopicsViewHolder(View itemView, TagsPanel tagsPanel) {
        super(itemView);
    }

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
