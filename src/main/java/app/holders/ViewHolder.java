package app.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row holding the item it shows (data). */
public class ViewHolder extends RecyclerView.ViewHolder {
    public Object data;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
