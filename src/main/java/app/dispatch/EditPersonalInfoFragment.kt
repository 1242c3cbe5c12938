/*
 * Shows a dialog for editing personal info through an EditPersonalInfoView that receives the
 * UserInfo argument, a preferred service id and the user profile repository. onAttach takes the
 * repository and the view model factory from the app component and clears a pending-prompt
 * setting. Saving hides the keyboard, refreshes the activity-scoped AccountViewModel and
 * dismisses; closing only hides the keyboard and dismisses.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView
import com.evsanor.pressreader.android.accounts.settings.view.EditPersonalInfoView
import com.evsanor.pressreader.android.view.model.UserInfo
import app.di4.AppComponent
import app.di.AppComponent3 as AppComponentImpl
import app.di.AppComponent3
import app.repository.UserProfileRepository
import app.ui.KeyboardUtils
import app.viewmodel.AccountViewModel

class EditPersonalInfoFragment : DialogFragment() {

    /**
     * The factory lambda runs on first access, after onAttach has set viewModelProvider.
     */
    private val viewModel by activityViewModels<AccountViewModel>(factoryProducer = { viewModelProvider })

    lateinit var userProfileRepository: UserProfileRepository

    lateinit var viewModelProvider: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent =
            (AppComponent.ComponentHolder.INSTANCE.component as AppComponentImpl)
        userProfileRepository = appComponent.userProfileRepositoryProvider.get()
        viewModelProvider =  appComponent.viewModelFactoryProvider.get()

        // The pending prompt flag is cleared as soon as the dialog attaches, before anything is
        // saved.
        AppComponent3.getInstance().getSettings().setPromptPending(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val userInfo: UserInfo? = arguments?.getParcelable(KEY_USER_INFO)

        val view  = EditPersonalInfoView(requireActivity(), userInfo).apply {
                id = R.id.root_view
            }

        view.setListener(object: BaseUserInfoView.Listener {
                override fun onSaved() {
                    // The fragment's view passed here is this same EditPersonalInfoView, since
                    // onCreateView returns it.
                    KeyboardUtils.hide(this@EditPersonalInfoFragment.view)
                    viewModel.refresh()
                    dismiss()
                }

                override fun close() {
                    KeyboardUtils.hide(this@EditPersonalInfoFragment.view)
                    dismiss()
                }

            })

        // With no arguments or no preferred_service key the service id is -1.
        view.setService(arguments?.getLong(KEY_PREFERRED_SERVICE, -1) ?: -1)
        // Called after the listener and service id are set, so the view has both when it receives
        // the repository.
        view.initialize(userProfileRepository)

        return view
    }

    companion object EditPersonalInfoFragmentCompanion {
        private const val KEY_USER_INFO = "user_info"
        private const val KEY_PREFERRED_SERVICE: String = "preferred_service"
    }
}
