/*
 * Lists languages in a RecyclerView, each row showing a name and a count formatted for the default
 * locale, and gives every row a click handler built from the adapter and its language. The filter
 * passed in is stored with the list next to the public listener field.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.text.NumberFormat;
import java.util.List;

import app.account.ItemClickDispatcher;
import app.catalog.Language;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public LanguageClickListener listener;
    public final List<Language> items;
    public final NewspaperFilter filter;

    public interface LanguageClickListener {
        void onLanguageClick(Language language, NewspaperFilter newspaperFilter);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;

        public LanguageViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(com.appboy.R.id.title);
            this.title = (TextView) titleView;
            View countView = view.findViewById(R.id.count);
            this.count = (TextView) countView;
        }
    }

    public LanguageAdapter(List<? extends Language> list, NewspaperFilter newspaperFilter) {
        // This cast is unchecked. The adapter only reads from the list, which a list of a Language
        // subtype allows.
        this.items = (List<Language>) list;
        this.filter = newspaperFilter;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_language_item, viewGroup, false);
        return new LanguageViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Language language = this.items.get(i);
        languageViewHolder.title.setText(language.name);
        // The count is grouped per locale, so 1500 becomes 1,500 in an English locale and 1.500 in
        // a German one.
        languageViewHolder.count.setText(NumberFormat.getInstance().format(Integer.valueOf(language.count)));
        // Set on each bind so that recycled rows follow their current language.
        languageViewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, language, 9));
    }
}
