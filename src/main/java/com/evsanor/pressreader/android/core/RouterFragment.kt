package com.evsanor.pressreader.android.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import base.BaseFragment
import com.evsanor.laopinion.android.R
import router.RouterCallbacks

/**
 * A fragment that holds a stack of screens (child fragments) in its own container view: the last
 * one is shown, the ones below it stay hidden. Screens are opened, closed and switched through it,
 * and back goes to the top screen first.
 */
open class RouterFragment : Fragment() {

    enum class TransitionMode { DEFAULT, DIALOG }

    private val stack = mutableListOf<Fragment>()
    private val listeners = mutableListOf<RouterCallbacks>()

    /** The owner's one listener; setting it replaces the previous one. */
    var callbacks: RouterCallbacks? = null
        set(value) {
            field?.let { removeCallbacks(it) }
            field = value
            value?.let { addCallbacks(it) }
        }

    /** The screens from bottom to top. */
    val childFragments: List<Fragment>
        get() = stack.toList()

    val childCount: Int
        get() = fragmentCount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child fragment manager restores the screens in the order they were added.
        if (savedInstanceState != null) {
            stack.clear()
            stack.addAll(childFragmentManager.fragments.filter { it.id == R.id.router_container })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.router_container }

    fun fragmentCount(): Int = stack.size

    fun hasChild(): Boolean = stack.isNotEmpty()

    fun getTopBaseFragment(): BaseFragment? = stack.lastOrNull() as? BaseFragment

    /** Puts the fragment on top of the stack; onCommit runs once it is added. */
    @JvmOverloads
    fun openFragment(
        fragment: Fragment,
        tag: String? = null,
        mode: TransitionMode = TransitionMode.DEFAULT,
        onCommit: (() -> Unit)? = null,
    ) {
        val transaction = beginTransaction(mode)
        stack.lastOrNull()?.let { transaction.hide(it) }
        transaction.add(R.id.router_container, fragment, tag)
        stack.add(fragment)
        commit(transaction, onCommit)
    }

    /** Opens the screen NavigationController.get built for the params, tagged with the params' screen name. */
    fun navigateTo(params: Bundle, fragment: Fragment) {
        openFragment(fragment, params.getString(app.navigation.NavigationController.SCREEN_KEY))
    }

    /** Replaces the whole stack with the given screens, the last one on top. */
    fun pushFragments(fragments: List<Fragment>, onCommit: () -> Unit) {
        val transaction = beginTransaction(TransitionMode.DEFAULT)
        stack.forEach { transaction.remove(it) }
        stack.clear()
        fragments.forEach {
            transaction.add(R.id.router_container, it)
            if (it !== fragments.last()) transaction.hide(it)
        }
        stack.addAll(fragments)
        commit(transaction, onCommit)
    }

    /** Shows the fragment as the only screen. */
    fun switchTo(fragment: Fragment) {
        pushFragments(listOf(fragment)) {}
    }

    fun popFragment(fragment: Fragment) {
        if (!stack.remove(fragment)) return
        val transaction = beginTransaction(TransitionMode.DEFAULT).remove(fragment)
        stack.lastOrNull()?.let { transaction.show(it) }
        commit(transaction, null)
    }

    /** Closes the top screen. */
    fun closeDialog() {
        stack.lastOrNull()?.let { popFragment(it) }
    }

    /** Closes every screen but the first. */
    fun popToRoot() {
        while (stack.size > 1) popFragment(stack.last())
    }

    fun clearStack() {
        while (stack.isNotEmpty()) popFragment(stack.last())
    }

    /**
     * Gives back to the top screen, and closes that screen when it doesn't take it. Returns false
     * only when the stack is empty.
     */
    fun handleBack(): Boolean {
        val top = stack.lastOrNull() ?: return false
        if (top is BaseFragment && top.handleBack()) return true
        popFragment(top)
        return true
    }

    /** Builds the top screen's view again. */
    fun refresh() {
        val top = stack.lastOrNull() ?: return
        // Two transactions: within one, the fragment manager lets the attach undo the detach.
        childFragmentManager.beginTransaction().detach(top).commitNowAllowingStateLoss()
        childFragmentManager.beginTransaction().attach(top).commitNowAllowingStateLoss()
    }

    /** Shows a dialog over the screens, in this router's fragment manager. */
    fun showDialog(dialog: DialogFragment) {
        dialog.show(childFragmentManager, null)
    }

    fun hideDialog(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    fun addCallbacks(callbacks: RouterCallbacks) {
        listeners.add(callbacks)
        childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    fun removeCallbacks(callbacks: RouterCallbacks) {
        listeners.remove(callbacks)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    private fun beginTransaction(mode: TransitionMode): FragmentTransaction =
        childFragmentManager.beginTransaction().setTransition(
            if (mode == TransitionMode.DIALOG) FragmentTransaction.TRANSIT_FRAGMENT_FADE
            else FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        )

    private fun commit(transaction: FragmentTransaction, onCommit: (() -> Unit)?) {
        transaction.runOnCommit {
            onCommit?.invoke()
            listeners.toList().forEach { it.onBackStackChanged() }
        }
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Java callers' form of openFragment with the tag and mode left out (mask 6). */
        @JvmStatic
        fun openFragmentDefault(
            router: RouterFragment,
            fragment: Fragment,
            tag: String?,
            mode: TransitionMode?,
            mask: Int,
            marker: Any?,
        ) {
            router.openFragment(fragment, tag, mode ?: TransitionMode.DEFAULT)
        }

        /** Java callers' form of a push with the mode left out (mask 4): the fragment goes on top under tag. */
        @JvmStatic
        fun `push$default`(
            router: RouterFragment,
            fragment: Fragment,
            tag: String?,
            mode: TransitionMode?,
            mask: Int,
            marker: Any?,
        ) {
            router.openFragment(fragment, tag, mode ?: TransitionMode.DEFAULT)
        }
    }
}
