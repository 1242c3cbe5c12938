/*
 * Forwards gestures on the publication page to its fragment. Swipes become SwipeStart and SwipeEnd
 * actions, and both a long press and any touch event start the default issue download.
 */
package app.order;

import android.view.MotionEvent;

import gesture.GestureListener;

public final class TouchGestureListener extends GestureListener {

    public final PublicationFragment this$0;

    public TouchGestureListener(PublicationFragment publicationFragment) {
        this.this$0 = publicationFragment;
    }

    @Override
    public final void onLongPress() {
        // This is the same call, with identical arguments, as in onTouchEvent.
        PublicationFragment.downloadIssueDefault(this.this$0, 0, false, 6);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        PublicationFragment.downloadIssueDefault(this.this$0, 0, false, 6);
    }

    @Override
    public final void onSwipeStart() {
        this.this$0.dispatchAction(PublicationAction.SwipeStart.INSTANCE);
    }

    @Override
    public final void onSwipeEnd() {
        this.this$0.dispatchAction(PublicationAction.SwipeEnd.INSTANCE);
    }
}
