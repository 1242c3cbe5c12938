package mj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ek.ItemsAdapter;

/** A list of loaded items with a progress indicator until the first items arrive. */
public class ItemListView extends FrameLayout {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int $stable = 8;

    public final RecyclerView recyclerView;
    public final ProgressBar progress;
    public final ItemsAdapter adapter = new ItemsAdapter();

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** The rows for the loaded list: its entries in order, without nulls. */
    public List<Object> buildItems(List<?> loaded) {
        List<Object> rows = new ArrayList<>();
        if (loaded != null) {
            for (Object item : loaded) {
                if (item != null) {
                    rows.add(item);
                }
            }
        }
        return rows;
    }

    /** Hides the progress indicator once items are shown. */
    public void onItemsLoaded() {
        progress.setVisibility(View.GONE);
    }
}
