package auth

import androidx.lifecycle.ViewModel
import app.books.RequestBuilder
import app.core.ServiceManager
import com.evsanor.pressreader.android.core.Service
import serviceauth.ServiceAuthenticator

/** The services and sign-in methods the headless login screen works with. */
class AuthViewModel(services: ServiceManager, authProviders: RequestBuilder) : ViewModel() {

    @JvmField
    val accountProvider: ServiceManager = services

    @JvmField
    val nativeAuthManager = NativeAuthManager(authProviders)

    @JvmField
    val journalsStateRepository = ActiveServiceState(services)

    /** The app's sign-in methods, each as a [ServiceAuthenticator], in the order they were registered. */
    class NativeAuthManager(private val authProviders: RequestBuilder) {
        fun getAuthenticators(): Map<String, ServiceAuthenticator> =
            authProviders.providers.mapValues { ServiceAuthenticator.ForAuthMethod(it.value) }
    }

    /** The service the user works in now. */
    class ActiveServiceState(private val services: ServiceManager) {
        val activeJournal: Service?
            get() = services.getCurrentService()
    }
}
