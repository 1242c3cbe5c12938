/*
 * Shows book categories in a RecyclerView, one row per category with its name and count, and sets
 * a click handler on each row built from the adapter and that category. The list and filter are
 * fixed at construction, while the public listener field is set from outside. Rows are bound by
 * position from the given list, so the list must not change size unless the adapter is told.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;

import java.util.List;

import app.account.ClickDispatcher;

public final class BookCategoryAdapter extends RecyclerView.Adapter {
    public BookCategoryClickListener listener;
    public final List<BookCategory> items;
    public final NewspaperFilter filter;
    /** The filter the categories come from, under the name the click handler reads. */
    public final NewspaperFilter source;

    public interface BookCategoryClickListener {
        void onBookCategoryClick(BookCategory bookCategory, NewspaperFilter newspaperFilter);

        /**
         * Passes a category click on to onBookCategoryClick unchanged, so implementers only need
         * to supply that one method.
         */
        default void onCategoryClick(BookCategory bookCategory, NewspaperFilter newspaperFilter) {
            onBookCategoryClick(bookCategory, newspaperFilter);
        }
    }

    public final class BookCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int CLASS_INIT = 0;
        public final TextView title;
        public final TextView count;

        public BookCategoryViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(com.appboy.R.id.title);
            this.count = (TextView) view.findViewById(R.id.count);
        }
    }

    public BookCategoryAdapter(List<BookCategory> list, NewspaperFilter newspaperFilter) {
        this.items = list;
        this.filter = newspaperFilter;
        this.source = newspaperFilter;
    }

    @Override
    public final int getItemCount() {
        // The row count is the size of the list passed in, with no header or filtered rows added.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself when it
        // lays the row out.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_book_category_item, viewGroup, false);
        return new BookCategoryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookCategoryViewHolder bookCategoryViewHolder = (BookCategoryViewHolder) viewHolder;
        BookCategory bookCategory = this.items.get(i);
        // A new handler is set on every bind, so a recycled row always points at the category now
        // at its position.
        bookCategoryViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, bookCategory, 11));
        bookCategoryViewHolder.title.setText(bookCategory.name);
        TextView textView = bookCategoryViewHolder.count;
        Integer count = bookCategory.count;
        String str;
        // A missing count shows an empty label instead of the text null. For example, count 12
        // shows 12, and count null shows nothing.
        if (count == null || (str = count.toString()) == null) {
            str = "";
        }
        textView.setText(str);
    }
}
