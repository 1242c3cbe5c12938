package library

import androidx.lifecycle.MutableLiveData
import app.di.AppComponent3
import com.evsanor.pressreader.android.core.Service

/** The downloaded issues of the current account, loaded again when asked. */
class LibraryPresenter {
    @JvmField val service = MutableLiveData<Service?>()

    fun reload() = service.postValue(AppComponent3.getInstance().getServiceManager().getCurrentService())

    /** Set while a reload runs on behalf of an error, so that reload is not announced as new. */
    @JvmField var silent = false

    /** Runs once after the next failed load; cleared before it runs. */
    @JvmField var pendingAction: Runnable? = null

    /** Runs after every failed load. */
    @JvmField var afterUpdate: Runnable? = null

    /** Announces the current service again to the observers, unless a silent reload is under way. */
    fun notifyChanged() {
        if (!silent) {
            service.postValue(AppComponent3.getInstance().getServiceManager().getCurrentService())
        }
    }
}
