package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.views.BaseViewHolder;
import layouts.AdapterContext;

/** Base of the article list adapters: rows are feed view holders, laid out with the list's adapter context. */
public abstract class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    public AdapterContext adapterContext;
}
