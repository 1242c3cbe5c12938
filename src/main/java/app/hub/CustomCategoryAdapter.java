/*
 * Lists hub categories in a RecyclerView, each row showing the wrapped catalog category's name and
 * count, and attaches a click handler per row built from the adapter and the hub category. The
 * listener interface takes a catalog category and a filter. The adapter keeps the filter given at
 * construction next to the list.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.List;

import app.catalog.Category;

public final class CustomCategoryAdapter extends RecyclerView.Adapter {
    public CustomCategoryClickListener listener;
    public final List<HubItem.Category> items;
    public final NewspaperFilter filter;

    public interface CustomCategoryClickListener {
        void onCategoryClick(Category category, NewspaperFilter newspaperFilter);
    }

    public final class CustomCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;

        public CustomCategoryViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(com.appboy.R.id.title);
            this.title = (TextView) titleView;
            View countView = view.findViewById(R.id.count);
            this.count = (TextView) countView;
        }
    }

    public CustomCategoryAdapter(List<HubItem.Category> list, NewspaperFilter newspaperFilter) {
        this.items = list;
        this.filter = newspaperFilter;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_custom_category_item, viewGroup, false);
        return new CustomCategoryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CustomCategoryViewHolder customCategoryViewHolder = (CustomCategoryViewHolder) viewHolder;
        HubItem.Category category = this.items.get(i);
        customCategoryViewHolder.title.setText(category.getCategory().name);
        // String.valueOf prints the count with no grouping separators, so 12345 shows as 12345,
        // unlike the locale-formatted country and language lists.
        customCategoryViewHolder.count.setText(String.valueOf(category.getCategory().count));
        // The handler is rebuilt on each bind so that a recycled row points at the hub category
        // now at its position.
        customCategoryViewHolder.itemView.setOnClickListener(new com.appboy.ui.widget.c_2(this, category, 8));
    }
}
