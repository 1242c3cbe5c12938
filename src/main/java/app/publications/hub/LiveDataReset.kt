package app.publications.hub

import androidx.lifecycle.MutableLiveData
import app.core.Resource

/** Puts a loaded value back to its first state, Loading. */
fun <T> MutableLiveData<Resource<T>>.reset() {
    value = Resource.Loading()
}
