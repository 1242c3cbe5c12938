/*
 * Touch listener whose behaviour depends on a mode code fixed at construction; it casts the
 * untyped target to match the mode. Mode 0 passes events to a GestureDetector and consumes them.
 * Any other mode toggles a VideoView's control panel when a finger goes down. A target of the
 * wrong type for the mode fails with a ClassCastException on the first touch.
 */
package app.radio;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evsanor.pressreader.android.view.VideoView;

public final class ViewTouchListener
    implements View.OnTouchListener
{
    public final Object _target;
    public final int _mode;

    @Override
    public final boolean onTouch (View view, MotionEvent event)
    {
        switch (this._mode) {
            default: {
                VideoView videoView = (VideoView)this._target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)videoView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)event, "event");
                // Only a press-down event (ACTION_DOWN is 0) with unlocked controls toggles the
                // panel. Moves, releases and locked controls skip straight to the return.
                if (!videoView.mControlsLocked && event.getAction() == 0) {
                    if (videoView.mControlPanel == null) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mControlPanel"); throw null; }
                    if (videoView.mControlPanel.getVisibility() == 8) {
                        if (videoView.mControlPanel == null) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mControlPanel"); throw null; }
                        // Shows a hidden panel (8 is GONE, 0 is VISIBLE) and schedules the hide
                        // runnable 3000 ms later, so the panel hides itself after three seconds.
                        videoView.mControlPanel.setVisibility(0);
                        if (videoView.mControlPanel == null) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mControlPanel"); throw null; }
                        videoView.mControlPanel.postDelayed(videoView.mHideControlPanelRunnable, 3000L);
                    } else {
                        if (videoView.mControlPanel == null) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mControlPanel"); throw null; }
                        videoView.mControlPanel.setVisibility(8);
                        if (videoView.mControlPanel == null) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mControlPanel"); throw null; }
                        // Hiding by touch also cancels the pending auto-hide, so the next show
                        // starts a fresh three-second timer.
                        videoView.mControlPanel.removeCallbacks(videoView.mHideControlPanelRunnable);
                    }
                }
                // The value from getMFullScreen decides whether this event is reported as
                // consumed.
                return videoView.getMFullScreen();
            }
            case 0: 
        }
        GestureDetector gestureDetector = (GestureDetector)this._target;
        RadioFragment.Companion companion = RadioFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public ViewTouchListener(Object object, int n) {
        this._mode = n;
        this._target = object;
    }
}
