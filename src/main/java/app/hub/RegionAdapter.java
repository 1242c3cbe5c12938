/*
 * Lists regions in a RecyclerView, each row showing the region's title and item count. It reuses
 * the language row layout, which supplies the title and count views. Each bind attaches a click
 * handler built from the adapter and the region. The listener field is public and set from
 * outside.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.publications.model.Region;

import java.util.List;

import app.callbacks2.ClickHandler;

public final class RegionAdapter extends RecyclerView.Adapter {
    public RegionClickListener listener;
    public final List<Region> items;

    public interface RegionClickListener {
        void onRegionClick(Region region);
    }

    public final class RegionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;

        public RegionViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(com.appboy.R.id.title);
            this.title = (TextView) titleView;
            View countView = view.findViewById(R.id.count);
            this.count = (TextView) countView;
        }
    }

    public RegionAdapter(List<Region> list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_language_item, viewGroup, false);
        return new RegionViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RegionViewHolder regionViewHolder = (RegionViewHolder) viewHolder;
        Region region = this.items.get(i);
        regionViewHolder.title.setText(region.getTitle());
        // The count is printed as a plain number with no locale grouping.
        regionViewHolder.count.setText(String.valueOf(region.getItemsCount()));
        // Replaced on each bind so that recycled rows follow their current region.
        regionViewHolder.itemView.setOnClickListener(new ClickHandler(this, region, 8));
    }
}
