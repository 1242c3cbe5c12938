package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/** Collects the flow while the owner is resumed (paused in between), until the owner is destroyed. */
fun <T> Flow<T>.collectWhenResumed(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launchWhenResumed {
        collect { action(it) }
    }
}
