package androidx.lifecycle

import androidx.arch.core.util.Function

/**
 * Transformations.map for the app's mapping classes, which implement the Java Function raw: the
 * result takes the type its caller expects.
 */
@Suppress("UNCHECKED_CAST")
fun <X, Y> LiveData<X>.map(function: Function<*, *>): LiveData<Y> =
    Transformations.map(this, function as Function<X, Y>)
