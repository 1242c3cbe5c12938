package router

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Listener of a RouterFragment: told when a screen attaches to or detaches from it and when its stack changes. */
open class RouterCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    @JvmField
    var onFragmentAttached: (FragmentManager, Fragment, Context) -> Unit = { _, _, _ -> }

    @JvmField
    var onFragmentDetached: (FragmentManager, Fragment) -> Unit = { _, _ -> }

    @JvmField
    var onBackStackChanged: () -> Unit = {}

    fun onFragmentAttached(block: (FragmentManager, Fragment, Context) -> Unit) {
        onFragmentAttached = block
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        onFragmentAttached.invoke(fm, f, context)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        onFragmentDetached.invoke(fm, f)
    }
}
