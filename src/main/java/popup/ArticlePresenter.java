package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

/**
 * A menu popup of an article screen, anchored to a view (the "more" tool): it lists its listener's
 * entries and hands a picked entry back. Options: isRtl opens it from the anchor's end,
 * isOverTop lays it over the anchor, isAutoDismiss closes it on a tap outside, isDynamicColor gives
 * it the anchor's background.
 */
public final class ArticlePresenter {
    /** What the popup lists and who takes the pick. */
    public interface Listener {
        List<String> getEntries();

        void onEntrySelected(int position, View anchor);
    }

    public static final class Options {
        public boolean isDynamicColor;
        public boolean isRtl;
        public boolean isOverTop;
        public boolean isAutoDismiss;
    }

    public final Options options = new Options();
    public final Activity activity;
    public final Listener listener;
    private View anchor;

    public ArticlePresenter(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void anchorTo(View view) {
        anchor = view;
    }

    public void show() {
        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, listener.getEntries()));
        popup.setAnchorView(anchor);
        popup.setDropDownGravity(options.isRtl ? Gravity.END : Gravity.START);
        popup.setModal(options.isAutoDismiss);
        if (options.isOverTop) {
            popup.setVerticalOffset(-anchor.getHeight());
        }
        if (options.isDynamicColor && anchor.getBackground() != null) {
            popup.setBackgroundDrawable(anchor.getBackground().getConstantState().newDrawable());
        }
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            listener.onEntrySelected(position, anchor);
        });
        popup.show();
    }
}
