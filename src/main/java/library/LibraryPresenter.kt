package library

import androidx.lifecycle.MutableLiveData
import app.di.AppComponent3
import com.evsanor.pressreader.android.core.Service

/** The downloaded issues of the current account, loaded again when asked. */
class LibraryPresenter {
    @JvmField val service = MutableLiveData<Service?>()

    fun reload() = service.postValue(AppComponent3.getInstance().getServiceManager().getCurrentService())
}
