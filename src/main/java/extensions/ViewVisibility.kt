@file:JvmName("ViewVisibilityKt")

package extensions

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view, keeping its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
