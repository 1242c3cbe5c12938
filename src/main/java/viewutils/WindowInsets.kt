@file:JvmName("WindowInsetsKt")

package viewutils

import android.view.View
import insets.InsetsHelper

/** Pads the view by the system bars' insets, each time they change. */
fun View.applyWindowInsets() = InsetsHelper.apply(this)
