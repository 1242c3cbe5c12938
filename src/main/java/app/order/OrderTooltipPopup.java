package app.order;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/** The order screen's tooltip: a popup over the fragment's view, shown after a delay. */
public final class OrderTooltipPopup {
    public final Activity activity;
    public final Fragment fragment;
    public final PopupWindow popupWindow;

    /** Shows the popup at the top of the fragment's view while the view is attached. */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            View anchor = fragment.getView();
            if (anchor == null || anchor.getWindowToken() == null || activity.isFinishing()) {
                return;
            }
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    public OrderTooltipPopup(Activity activity, Fragment fragment, View contentView) {
        this.activity = activity;
        this.fragment = fragment;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        contentView.setOnClickListener(v -> popupWindow.dismiss());
    }

    public void show(long delayMillis) {
        m8.d_2.q().postDelayed(showRunnable, delayMillis);
    }
}
