/*
 * Shows a dialog for changing a password whose content is built in code: onCreateView creates a
 * ChangePasswordView, inflates the change_password layout into it and assigns its toolbar, form
 * fields and confirm button. The Service and UserInfo arguments decide the title and which fields
 * appear, and a ChangePasswordPresenter is attached to the view. When the view reports a save, the
 * keyboard is hidden, the activity-scoped AccountViewModel is refreshed and the dialog dismissed;
 * closing skips the refresh. onAttach must assign viewModelProvider before the view model is first
 * read.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.view.model.UserInfo
import app.di4.AppComponent
import app.di.AppComponent3 as AppComponentImpl
import app.viewmodel.AccountViewModel
import app.presenters.ChangePasswordPresenter
import app.callbacks2.MultiViewClickListener
import app.registration.FocusListener
import app.settings.FieldFocusListener
import app.settings.PasswordFocusListener

class ChangePasswordFragment : DialogFragment() {

    /**
     * Shared with other fragments of the same activity; the factory lambda reads viewModelProvider
     * only on first access.
     */
    private val viewModel by activityViewModels<AccountViewModel> { viewModelProvider }

    /**
     * Does nothing when there is no view or no InputMethodManager can be obtained.
     */
    fun hideKeyboard() {
        view?.let {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }

    }

    /**
     * Assigned in onAttach; reading it earlier throws, since it is lateinit.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponent.defaultValue
        val appComponent =
            (AppComponent.ComponentHolder.INSTANCE.component as AppComponentImpl)
        viewModelProvider = appComponent.viewModelFactoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ChangePasswordView(activity)

        val service: Service? = arguments?.getParcelable("preferred_service")
        val userInfo: UserInfo? = arguments?.getParcelable("user_info")

        // Inflating with the view as parent places the layout inside the ChangePasswordView, so
        // the findViewById calls below find its children.
        val layoutInflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.change_password, view)

        // Without a preferred_service argument the current service is used, and that service also
        // supplies the dialog title.
        val preferredService = service ?: app.session.ServiceProvider.getCurrentService()
        view.presenter = ChangePasswordPresenter(view, preferredService, userInfo)
        view.toolbar = view.findViewById(R.id.toolbar)
        val closeButton = view.toolbar.findViewById<ImageView>(R.id.dialog_close)
        if (closeButton != null) {
            closeButton.setImageResource(R.drawable.ic_close)
            closeButton.setOnClickListener(com.appboy.ui.inappmessage.b_2(view, 4))
        }
        view.form = view.findViewById(R.id.form)
        view.newEmail = view.findViewById(R.id.new_email)
        view.currentPassword = view.findViewById(R.id.current_password)
        view.newPassword = view.findViewById(R.id.new_password)
        view.confirmPassword = view.findViewById(R.id.confirm_password)
        view.confirmButton = view.findViewById(R.id.confirm_button)
        // An empty stored password hides the current-password field, and an empty email makes a
        // new email required and visible; with no userInfo both fields keep their layout defaults.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.password)) {
                view.currentPassword.visibility = View.GONE
            }
            if (TextUtils.isEmpty(userInfo.email)) {
                view.emailRequired = true
                view.newEmail.visibility = View.VISIBLE
            }
        }
        if (view.emailRequired) {
            // The email focus listener is attached only when an email is required.
            view.newEmail.editText!!.setOnFocusChangeListener(FocusListener(view, 1))
        }
        view.newPassword.editText!!.setOnFocusChangeListener(PasswordFocusListener(view))
        view.confirmPassword.editText!!.setOnFocusChangeListener(FieldFocusListener(view, 0))
        view.findViewById<TextView>(R.id.dialog_title).text = preferredService.getName()
        view.confirmButton.setOnClickListener(MultiViewClickListener(view, 5))


        // onSaved refreshes the shared view model before dismissing, while close only hides the
        // keyboard and dismisses.
        view.setListener(object : ChangePasswordView.Listener {
            override fun onSaved() {
                hideKeyboard()
                viewModel.refresh()
                dismiss()
            }

            override fun close() {
                hideKeyboard()
                dismiss()
            }
        })

        return view
    }

    companion object ChangePasswordFragmentCompanion

}
