package app.feed.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.interests.Interest;

/**
 * The adapter of one interests row of the home feed: one chip per interest, showing its name.
 * Each InterestsSectionViewHolder gets its own adapter.
 */
public final class LibraryActivity extends RecyclerView.Adapter<LibraryActivity.ChipHolder> {
    private final List<Interest> interests = new ArrayList<>();

    public LibraryActivity(InterestsSectionViewHolder holder) {
    }

    /** Shows these interests instead of the previous ones. */
    public void setInterests(List<Interest> items) {
        interests.clear();
        if (items != null) {
            interests.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChipHolder(view);
    }

    @Override
    public void onBindViewHolder(ChipHolder chip, int position) {
        chip.nameView.setText(interests.get(position).name);
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /** One interest's chip. */
    public static final class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ChipHolder(View view) {
            super(view);
            this.nameView = view.findViewById(android.R.id.text1);
        }
    }
}
