package app.radio

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Swipes on the radio's article preview. A horizontal swipe to the right calls [onSwipeRight], to
 * the left [onSwipeLeft]; vertical swipes call [onSwipeUp] / [onSwipeDown], but only when
 * [verticalEnabled] (issues, whose sections lie above and below each other).
 */
class RadioGestureListener(
    private val verticalEnabled: Boolean,
    private val onSwipeRight: () -> Any?,
    private val onSwipeLeft: () -> Any?,
    private val onSwipeUp: () -> Any?,
    private val onSwipeDown: () -> Any?,
) : GestureDetector.SimpleOnGestureListener() {

    // A fling only reaches this listener after a down event it accepted.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        if (abs(dx) > abs(dy)) {
            if (abs(dx) < MIN_DISTANCE || abs(velocityX) < MIN_VELOCITY) return false
            if (dx > 0) onSwipeRight() else onSwipeLeft()
            return true
        }
        if (!verticalEnabled || abs(dy) < MIN_DISTANCE || abs(velocityY) < MIN_VELOCITY) return false
        if (dy < 0) onSwipeUp() else onSwipeDown()
        return true
    }

    private companion object {
        const val MIN_DISTANCE = 100
        const val MIN_VELOCITY = 100
    }
}
