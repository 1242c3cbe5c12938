/*
 * Fades a view out: after suspending two seconds, it runs a one-second linear alpha animation from
 * 1 to 0 on the main thread.
 */
package app.radio

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun fadeOutSection(element: View) {
    delay(2 * 1000L)
    withContext(Dispatchers.Main) {
        ObjectAnimator.ofFloat(element, "alpha", 1f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }.start()
    }
}
