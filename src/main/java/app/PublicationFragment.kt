package app

import androidx.viewbinding.ViewBinding
import base.BindingHolder

/** A binding screen that may say whether its view comes from its binding (usesBinding). */
abstract class PublicationFragment<B : ViewBinding> : BindingHolder<B>() {
    open val usesBinding: Boolean
        get() = true
}
