package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Pads a view by the system bar insets so its content stays clear of the bars. */
object InsetsPadding {
    @JvmStatic
    fun update(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    }
}
