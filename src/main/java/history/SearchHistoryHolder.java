package history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

/** The search history row with its clear button; owner holds the requests the row starts. */
public class SearchHistoryHolder extends RecyclerView.ViewHolder {
    public final Owner owner;

    public SearchHistoryHolder(View itemView, Owner owner) {
        super(itemView);
        this.owner = owner;
    }

    /** Hides the row once the history is gone. */
    public void onHistoryCleared() {
        itemView.setVisibility(View.GONE);
    }

    /** The screen or adapter the row belongs to. */
    public static class Owner {
        public final CompositeDisposable disposables = new CompositeDisposable();
    }
}
