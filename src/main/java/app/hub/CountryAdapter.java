/*
 * Lists countries in a RecyclerView, each row showing a name, a count formatted for the locale and
 * a flag image loaded through Glide. The flag's Glide model pairs the source from
 * StringUtils.flagSource with the country's ISO code. Each bind sets a fresh click handler built
 * from the adapter and the country. The filter and the public listener field are kept alongside
 * the list.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.text.NumberFormat;
import java.util.List;

import app.catalog.Country;
import app.images.FlagModel;
import app.util.StringUtils;

public final class CountryAdapter extends RecyclerView.Adapter {
    public CountryClickListener listener;
    public final List<Country> items;
    public final NewspaperFilter filter;

    public interface CountryClickListener {
        void onCountryClick(Country country, NewspaperFilter newspaperFilter);
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;
        public final ImageView flag;

        public CountryViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(com.appboy.R.id.title);
            this.title = (TextView) titleView;
            View countView = view.findViewById(R.id.count);
            this.count = (TextView) countView;
            View flagView = view.findViewById(R.id.flag);
            this.flag = (ImageView) flagView;
        }
    }

    public CountryAdapter(List<? extends Country> list, NewspaperFilter newspaperFilter) {
        // This cast is unchecked. Rows only read items from the list, which a list of a Country
        // subtype allows.
        this.items = (List<Country>) list;
        this.filter = newspaperFilter;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_country_item, viewGroup, false);
        return new CountryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        Country country = this.items.get(i);
        countryViewHolder.title.setText(country.name);
        // NumberFormat uses the default locale, so a count of 12345 shows as 12,345 in an English
        // locale.
        countryViewHolder.count.setText(NumberFormat.getInstance().format(Integer.valueOf(country.count)));
        // The request is bound to the flag view, so a new load into a recycled row replaces that
        // view's earlier request.
        RequestManager requestManager = Glide.with(countryViewHolder.flag);
        io.reactivex.Single flagSource = new StringUtils().flagSource(country);
        String isoCode = country.isoCode;
        requestManager.load(new FlagModel(flagSource, isoCode)).into(countryViewHolder.flag);
        // Set on each bind so that a recycled row follows the country now at its position.
        countryViewHolder.itemView.setOnClickListener(new com.appboy.ui.widget.b_2(this, country, 4));
    }
}
