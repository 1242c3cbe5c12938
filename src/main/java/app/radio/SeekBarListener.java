/*
 * Seek bar listener that turns a user drag into an IndexedRow playback action on the owning
 * RadioFragment. The start-tracking and stop-tracking callbacks do nothing.
 */
package app.radio;

import android.widget.SeekBar;

public final class SeekBarListener
    implements SeekBar.OnSeekBarChangeListener {
    public final RadioFragment $owner;

    public SeekBarListener(RadioFragment radioFragment) {
        this.$owner = radioFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is skipped, so only user drags produce an action. For example, a
        // drag to 75 sends IndexedRow(75000).
        if (!fromUser) return;
        RadioFragment owner = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        // Progress is in seconds; the action takes milliseconds.
        owner.handlePlaybackAction(new RowType.IndexedRow(progress * 1000));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
