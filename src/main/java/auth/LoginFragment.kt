/*
 * Runs a sign-in flow behind an empty view. Once the view exists, it takes the active service and
 * the last registered authenticator and asks that authenticator to authorize. When an auth key
 * arrives, the key and the active journal go to a device authorization controller. The
 * controller's progress shows and hides a progress dialog, and error, dismissal, authorization and
 * cancellation each call finish. The view model reads its factory lazily, so onAttach sets the
 * factory before onViewCreated first reads the view model.
 */
package auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent3
import app.di.AppComponent3.Bootstrap as AppBootstrap
import app.di.AppComponent3 as AppComponentImpl
import base.BaseFragment as DialogUtils
import com.evsanor.pressreader.android.core.Service
import app.service.auth.DeviceAuthorizationController
import serviceauth.ServiceAuthenticator

/**
 * Headless fragment that authorizes the active service and finishes itself once the flow ends.
 */
class LoginFragment : DialogUtils() {

    /**
     * Assigned in onAttach only when the app component is non-null; as a lateinit, reading it
     * while unassigned throws.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    val viewModel: AuthViewModel by viewModels { viewModelProvider }

    /**
     * Built on first read inside onAuthKeyReceived, so the controller is bound to the host
     * activity only after a key arrives.
     */
    private val authService: Lazy<DeviceAuthorizationController> = lazy {
        AppComponent3.getInstance().getArticleActions().create(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppBootstrap.getComponent()
        if (component != null) {
            viewModelProvider = (component as AppComponentImpl).viewModelFactoryProvider.get()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any authorization when no service is active.
        val service: Service = viewModel.accountProvider.getActiveService() ?: return
        // lastOrNull takes the final value of the authenticator map and returns here when the map
        // is empty.
        val nativeAccountService = viewModel.nativeAuthManager.getAuthenticators().values.lastOrNull() ?: return
        nativeAccountService.authorize(
            requireActivity(),
            service,
            !service.isAuthorized(),
            null,
            object : ServiceAuthenticator.DismissableAuthCallback, ServiceAuthenticator.AuthResultCallback {
                override fun onError(message: String) {
                    hideProgressDialog()
                    finish()
                }

                override fun onAuthKeyReceived(authKey: String, accessToken: Boolean) {
                    with(authService.value) {
                        // The listener and result lambdas are set before authorizeDevice so its
                        // first events reach them.
                        progressListener = object : DeviceAuthorizationController.ProgressListener {

                            override fun onStart() {
                                showProgressDialog(null)
                            }

                            override fun onFinish() {
                                hideProgressDialog()
                            }
                        }

                        onAuthorized = { this@LoginFragment.finish() }

                        onCancelled = { this@LoginFragment.finish() }

                        authorizeDevice(authKey, viewModel.journalsStateRepository.activeJournal)
                    }
                }

                override fun onDismissed() {
                    hideProgressDialog()
                    finish()
                }
            }
        )?.let { subscriptions.add(it) }
    }

    /**
     * A bare FrameLayout gives the fragment a view, so onViewCreated runs even though nothing is
     * drawn.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object
}
