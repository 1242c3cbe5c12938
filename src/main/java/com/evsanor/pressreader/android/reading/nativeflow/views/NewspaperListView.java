package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list of newspapers in the reader. */
public class NewspaperListView extends RecyclerView {
    /** Told which newspaper was picked. */
    public app.library.NewspaperListListener listener;

    public NewspaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public interface Listener {
        void onClose();
    }

    /** The list's rows, one per publication, showing its title; a tap goes to the list's listener. */
    public static final class NewspaperAdapter extends RecyclerView.Adapter<app.holders.NewspaperViewHolder> {
        public final java.util.List<app.catalog.Publication> items;
        /** The list this adapter fills. */
        public final NewspaperListView this$0;

        public NewspaperAdapter(NewspaperListView list, java.util.List<app.catalog.Publication> items) {
            this.this$0 = list;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public app.holders.NewspaperViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new app.holders.NewspaperViewHolder(new android.widget.TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(app.holders.NewspaperViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).title);
            holder.itemView.setOnClickListener(new app.account.ClickDispatcher2(this, holder, 12));
        }
    }
}
