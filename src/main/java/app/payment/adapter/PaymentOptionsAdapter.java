/*
 * Shows payment options as plain text rows and remembers which one was tapped. Each row takes its
 * label from the option pair and is drawn activated when its id equals selection.selectedId. A tap
 * writes that id into selection and redraws the list, so exactly the picked row is activated.
 */
package app.payment.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The payment options of a bundles screen, one row each (option id and label); the picked option
 * is kept in selection and shown activated.
 */
public class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.OptionHolder> {
    public final SelectionState selection = new SelectionState();
    private final List<Pair<String, CharSequence>> options = new ArrayList<>();

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        Pair<String, CharSequence> option = options.get(position);
        holder.label.setText(option.getSecond());
        // equals is called on the option id, so a null selectedId matches no row and nothing is
        // activated before the first pick.
        holder.label.setActivated(option.getFirst().equals(selection.selectedId));
        holder.label.setOnClickListener(view -> {
            selection.selectedId = option.getFirst();
            // All rows are rebound, not only the tapped one, because the row picked before must
            // also lose its activated state.
            notifyDataSetChanged();
        });
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public OptionHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
