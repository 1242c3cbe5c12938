package app.collectionlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A panel listing the user's collections; refresh redraws the rows it holds. */
public class CollectionsPanel extends FrameLayout {
    public final RecyclerView recyclerView;
    public final CollectionsAdapter adapter = new CollectionsAdapter();

    public CollectionsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Redraws every row, for names or counts that changed in place. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
