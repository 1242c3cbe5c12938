/*
 * Shows a seek bar in a full-width popup and keeps a label above it in step with the bar's
 * position. The label comes from the adapter given to setAdapter, which also sets how many
 * positions the bar has. Only lifting the finger reports a page to the listener, so dragging
 * across pages changes the label alone.
 */
package app.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.pages.DocumentPagesAdapter;

/**
 * A popup with a seek bar over a document's pages: moving it shows the page label, letting go
 * tells the listener which page (0-based) was picked.
 */
public class SeekBarPopupWindow extends PopupWindow {
    private final SeekBar seekBar;
    private final TextView labelView;
    private final Listener listener;
    private DocumentPagesAdapter adapter;

    /** Hears the page picked on the seek bar. */
    public interface Listener {
        void onPageSelected(int position);
    }

    public SeekBarPopupWindow(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Turns 12 dp into pixels for the screen, e.g. density 2.0 gives 24 px of padding on each
        // side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        labelView = new TextView(context);
        seekBar = new SeekBar(context);
        content.addView(labelView);
        content.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, lets a touch outside the popup reach the window
        // instead of the content behind it.
        setFocusable(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for every progress change, including ones set in code, since fromUser is
                // not checked.
                showLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Reports the position only when the drag ends, so each touch sends one page pick.
                SeekBarPopupWindow.this.listener.onPageSelected(bar.getProgress());
            }
        });
    }

    /** The pages the seek bar runs over. */
    public void setAdapter(DocumentPagesAdapter adapter) {
        this.adapter = adapter;
        // Positions run from 0 to count − 1, e.g. 10 pages give a maximum of 9; an empty adapter
        // gives 0, not −1.
        seekBar.setMax(Math.max(0, adapter.getCount() - 1));
        // Redraws the label for the current position, because the new adapter may name it
        // differently.
        showLabel(seekBar.getProgress());
    }

    private void showLabel(int position) {
        // Before any adapter is set, the label is cleared instead of read.
        labelView.setText(adapter != null ? adapter.getLabel(labelView.getContext(), position) : null);
    }
}
