package app.combine

import android.view.View

/** Runs the action once, at the view's next layout, then stops listening. */
class LayoutChangeListener(private val action: (View) -> Unit) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        action(view)
    }
}
