/*
 * Handles a click on the tips highlight. When the listener was built with enabled set, it hides
 * the newspaper view's tips and then dismisses the tips listener; otherwise the click does
 * nothing.
 */
package app.callbacks2;

import android.view.View;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.NewspaperView$TipsListener;

import java.util.Objects;

public final class HighlightClickListener implements View.OnClickListener {
    public final NewspaperView$TipsListener listener;
    public final boolean enabled;

    public HighlightClickListener(NewspaperView$TipsListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        NewspaperView$TipsListener listener = this.listener;
        boolean enabled = this.enabled;
        // A null listener fails here, before the enabled flag is checked.
        Objects.requireNonNull(listener);
        if (enabled) {
            NewspaperView newspaperView = listener.this$0;
            String str = NewspaperView.TAG;
            newspaperView.hideTips();
            listener.dismiss();
        }
    }
}
