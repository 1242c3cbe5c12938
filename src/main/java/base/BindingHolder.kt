package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A screen whose view is a view binding: bindingInflater builds it, onBindingCreated sets it up,
 * and binding reads it while it exists. The binding outlives the view (and is reused when the view
 * comes back) unless shouldKeepBinding() says no. The flags describe the screen's chrome to its host.
 */
abstract class BindingHolder<B : ViewBinding>(args: Bundle? = null) : BaseFragment(args) {

    private var currentBinding: B? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> B

    val binding: B
        get() = currentBinding ?: throw IllegalStateException("$this has no binding")

    /** The binding (binding under the name the switchboards use); throws while there is none. */
    fun requireBinding(): B = binding

    open val showSystemUI: Boolean
        get() = true

    open val canShowButtonBack: Boolean
        get() = false

    open fun isToolbarEnabled(): Boolean = false

    open fun isFullScreen(): Boolean = false

    open fun shouldKeepBinding(): Boolean = true

    open fun onBindingCreated(binding: B) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding?.let { kept ->
            (kept.root.parent as? ViewGroup)?.removeView(kept.root)
            return kept.root
        }
        // The parent only lends its layout params, so a missing one is replaced by a plain frame.
        val created = bindingInflater(inflater, container ?: FrameLayout(inflater.context), false)
        currentBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!shouldKeepBinding()) {
            currentBinding = null
        }
    }
}
