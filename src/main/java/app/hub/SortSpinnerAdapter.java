/*
 * Spinner adapter over sort options. The dropdown row at highlightedPosition is shown in the main
 * green color, and every other row in its normal colors.
 */
package app.hub;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class SortSpinnerAdapter extends ArrayAdapter<SortOptionsViewHolder.SortOption> {
    public final IntRef highlightedPosition;

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View dropDownView = super.getDropDownView(position, view, parent);
        // The currently selected sorting is highlighted
        TextView textView = dropDownView.findViewById(android.R.id.text1);
        // The row's original text colors are saved in its tag once, so a recycled view that was
        // green can be restored. For example, with position 1 highlighted, the view reused for row
        // 2 gets its saved colors back.
        if (textView.getTag() == null) {
            textView.setTag(textView.getTextColors());
        }
        if (position == highlightedPosition.element) {
            textView.setTextColor(dropDownView.getResources().getColor(R.color.pressreader_main_green));
        } else {
            textView.setTextColor((ColorStateList) textView.getTag());
        }
        Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(po\u2026      }\n                }");
        return dropDownView;
    }

    public SortSpinnerAdapter(IntRef highlighted, Context context, List list) {
        // sorting_spinner_item serves both the selected view and the dropdown rows unless another
        // dropdown resource is set. Those rows need an android.R.id.text1 TextView for the
        // highlighting to work.
        super(context, R.layout.sorting_spinner_item, list);
        this.highlightedPosition = highlighted;
    }
}
