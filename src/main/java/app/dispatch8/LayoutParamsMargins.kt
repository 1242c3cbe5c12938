package app.dispatch8

import android.view.ViewGroup

/** The left margin of margin layout params; plain layout params have none (0). */
val ViewGroup.LayoutParams.leftMargin: Int
    get() = (this as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

/** The top margin of margin layout params; plain layout params have none (0). */
val ViewGroup.LayoutParams.topMargin: Int
    get() = (this as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
