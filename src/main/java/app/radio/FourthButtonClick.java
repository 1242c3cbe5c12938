/*
 * Click listener that hands the AdRow playback action to the owning RadioFragment whenever its
 * view is clicked, ignoring which view it was.
 */
package app.radio;

import android.view.View;

public final class FourthButtonClick
    implements View.OnClickListener {
    public final RadioFragment $owner;

    public FourthButtonClick(RadioFragment radioFragment) {
        this.$owner = radioFragment;
    }

    @Override
    public final void onClick(View view) {
        RadioFragment owner = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        owner.handlePlaybackAction(RowType.AdRow.INSTANCE);
    }
}
