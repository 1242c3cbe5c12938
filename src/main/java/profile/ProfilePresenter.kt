package profile

import com.evsanor.pressreader.android.core.Service

/** Shows the user profile of a service. */
interface ProfilePresenter {
    fun showService(service: Service)
}
