/*
 * Shows hub categories as fixed-size image tiles, each with a title and a picture fetched from a
 * URL built from the base address given at construction. Tile width, height and padding are
 * applied once when a view is created. Title, image and click handler are set on every bind, with
 * the handler built from the adapter and the catalog category.
 */
package app.hub;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.List;

import app.catalog.Category;

public final class MenuCategoryAdapter extends RecyclerView.Adapter {
    public MenuCategoryClickListener listener;
    public final List<HubItem.Category> items;
    public final String baseUrl;
    public final NewspaperFilter filter;
    /**
     * Tile width and height are in pixels, as FrameLayout params take them. The view holder
     * applies them to every tile.
     */
    public final int itemWidth;
    public final int itemHeight;
    public final int padding;

    public interface MenuCategoryClickListener {
        void onCategoryClick(Category category, NewspaperFilter newspaperFilter);
    }

    public final class MenuCategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public MenuCategoryViewHolder(View view, int width, int height) {
            super(view);
            View imageView = view.findViewById(com.appboy.ui.R.id.image);
            this.image = (ImageView) imageView;
            View titleView = view.findViewById(com.appboy.R.id.title);
            this.title = (TextView) titleView;
            // This replaces the params from inflation, so every tile is exactly width by height
            // whatever the XML says.
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Center crop fills the whole tile and trims the overflow, keeping the picture's
            // aspect ratio.
            this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public MenuCategoryAdapter(List<HubItem.Category> list, String str, NewspaperFilter newspaperFilter, int i, int i2, int i3) {
        this.items = list;
        this.baseUrl = str;
        this.filter = newspaperFilter;
        this.itemWidth = i;
        this.itemHeight = i2;
        this.padding = i3;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_menu_list_item_category, viewGroup, false);
        int padding = this.padding;
        // The same padding goes on all four sides when the view is created, so recycled tiles keep
        // it.
        inflate.setPadding(padding, padding, padding, padding);
        return new MenuCategoryViewHolder(inflate, this.itemWidth, this.itemHeight);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuCategoryViewHolder menuCategoryViewHolder = (MenuCategoryViewHolder) viewHolder;
        Category category = this.items.get(i).getCategory();
        menuCategoryViewHolder.title.setText(category.name);
        // Without a category id no URL can be built, so no image request is made for this tile.
        if (!TextUtils.isEmpty(category.id)) {
            // The URL is base + "cat-" + id + ".jpg". For example, base "img/" and id "12" give
            // "img/cat-12.jpg".
            Glide.with(menuCategoryViewHolder.image).load(this.baseUrl + "cat-" + category.id + ".jpg").into(menuCategoryViewHolder.image);
        }
        menuCategoryViewHolder.itemView.setOnClickListener(new com.appboy.ui.widget.a_2(this, category, 4));
    }
}
