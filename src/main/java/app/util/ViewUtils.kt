package app.util

import android.view.View

/** View helpers. */
object ViewUtils {
    /** Runs the action once the view has been laid out (at once when it already is). */
    @JvmStatic
    fun runOnView(view: View, action: Runnable) {
        AppUtils.runWhenLaidOut(view, action)
    }
}
