package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** A LiveData of combine(this value, other value), recomputed whenever either source changes. */
fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) { result.value = combine(it, other.value) }
    result.addSource(other) { result.value = combine(value, it) }
    return result
}
