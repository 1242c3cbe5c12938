package app.holders;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A newspaper's row in a newspaper list: its title. */
public final class NewspaperViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public NewspaperViewHolder(TextView titleView) {
        super(titleView);
        this.titleView = titleView;
    }
}
