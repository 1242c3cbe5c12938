package common

import androidx.lifecycle.MutableLiveData

/** Live data that may be set from any thread with post(). */
class PostableLiveData<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)
}
