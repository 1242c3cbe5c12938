/*
 * Reflects the view model's progress flag in the auto-download header. While the flag is true, the
 * switch label is cleared and the progress view is shown; otherwise the label returns and the
 * progress view is hidden.
 */
package app.hub;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.evsanor.laopinion.android.R;

import app.util2.Intrinsics;

public final class HeaderVisibilityObserver implements Observer {
    public final SwitchCompat switchView;
    public final SettingsHeaderViewHolder holder;
    public final View collapsibleView;

    @Override
    public final void onChanged(Object o) {
        TextView titleView = this.switchView;
        SettingsHeaderViewHolder holder = this.holder;
        View collapsibleView = this.collapsibleView;

        Boolean value = (Boolean) o;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // A null value fails this check and throws, so showProgress must carry only true or false.
        Intrinsics.checkNotNullExpressionValue(value, "value");
        // switchView is used through its TextView type here, so only its text changes, not its
        // checked state.
        titleView.setText(value ? null : holder.itemView.getContext().getString(R.string.auto_download_new_issues));
        collapsibleView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public HeaderVisibilityObserver(SwitchCompat switchCompat, SettingsHeaderViewHolder settingsHeaderViewHolder, View view) {
        this.switchView = switchCompat;
        this.holder = settingsHeaderViewHolder;
        this.collapsibleView = view;
    }
}
