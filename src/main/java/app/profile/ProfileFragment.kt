package app.profile

import androidx.lifecycle.ViewModelProvider
import base.BaseFragment

/** The user's profile screen; its view model's errors come back through ObserverDispatcher kind 5. */
class ProfileFragment : BaseFragment() {
    /** The screen's view model: whose profile is shown. */
    val viewModel: ProfileViewModel by lazy { ViewModelProvider(this).get(ProfileViewModel::class.java) }
}
