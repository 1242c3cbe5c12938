package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.links.Tag;

/**
 * The tags of an article under its text, one tappable "#tag" each; a tap goes to the listener.
 */
public class TagsPanel extends LinearLayout {
    private Listener listener;

    public TagsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (String name : tags) {
            TextView view = new TextView(getContext());
            view.setText("#" + name);
            Tag tag = new Tag(name);
            view.setOnClickListener(v -> listener.onTagClick(tag));
            addView(view);
        }
    }

    public interface Listener {
        void onTagClick(Tag tag);

        /** A section picked from the panel's pager; panels without sections ignore it. */
        default void onSectionSelected(app.links.SearchPagerAdapter adapter) {
        }
    }

    /** The listener under the name the switchboards implement it by. */
    public interface OnTagClickListener extends Listener {
    }
}
