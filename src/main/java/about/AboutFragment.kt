/*
 * Shows the About screen: its social, privacy, legal and optional online-view links, the app
 * version, an optional logo and a debug entry point. The view model is built in onBindingCreated
 * from the factory that onAttach assigns, so onAttach has to run first. Two streams from the view
 * model are collected for the view lifecycle. Loaded states bind the links and version text.
 * Events open the debug settings screen or an external URL. A posted layout pass then moves the
 * gradient background to line up with the logo.
 */
package about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.databinding.FragmentAboutBinding
import app.PublicationFragment
import config.AppConfig
import app.di.AppComponent3
import app.lifecycle.collectWhenResumed
import javax.inject.Inject

class AboutFragment : PublicationFragment<FragmentAboutBinding>() {
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Assigned only in onBindingCreated, so reading it earlier through getViewModel throws the
     * lateinit uninitialized-property exception.
     */
    lateinit var aboutViewModel: SettingsViewModel
        private set

    /** The screen's view model, as the Java click switchboard reads it. */
    fun getViewModel(): SettingsViewModel = aboutViewModel

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentAboutBinding
        get() = FragmentAboutBinding::inflate
    override val usesBinding: Boolean
        get() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Overwrites the injected field by hand, so the factory is set before onBindingCreated
        // passes it to ViewModelProvider.
        viewModelProvider = AppComponent3.getInstance().getViewModelFactory()
    }

    /**
     * A null view is ignored. A null or empty url hides the view. Any other url shows the view and
     * routes its clicks to onLinkClicked, e.g. "" gives GONE and a non-empty link gives VISIBLE
     * with a listener.
     */
    fun bindLink(view: View?, url: String?) {
        view?.let {
            if (url?.isNotEmpty() == true) {
                it.visibility = View.VISIBLE
                it.setOnClickListener { aboutViewModel.onLinkClicked(url) }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onBindingCreated(viewBinding: FragmentAboutBinding) {
        aboutViewModel = ViewModelProvider(viewModelStore, viewModelProvider).get(SettingsViewModel::class.java)

        aboutViewModel.state.collectWhenResumed(viewLifecycleOwner) { state ->
            if (state is AboutState.Loaded) {
                bindLink(binding.llButtonFacebook, state.config.socialLinks.facebook)
                bindLink(binding.llButtonTwitter, state.config.socialLinks.twitter)
                bindLink(binding.llButtonInstagram, state.config.socialLinks.instagram)
                bindLink(binding.llButtonYoutube, state.config.socialLinks.youtube)
                // Unlike the social links, privacy and legal are never hidden, and their listeners
                // are set whatever their URLs hold.
                binding.llButtonPrivacyPolicy.setOnClickListener { aboutViewModel.onLinkClicked(state.config.privacyPolicyUrl) }
                binding.llButtonLegal.setOnClickListener { aboutViewModel.onLinkClicked(state.config.legalUrl) }

                val onlineView = state.config.appConfig.general.onlineView
                // Only the About type fills the online-view button; its title and link are looked
                // up by id under the root, and an empty link hides that button through bindLink.
                if (onlineView.type == AppConfig.OnlineViewType.About) {
                    binding.root.findViewById<TextView>(R.id.button_online_view_text)?.let { buttonOnlineViewText ->
                        buttonOnlineViewText.text = onlineView.title
                    }
                    binding.root.findViewById<View>(R.id.button_online_view)?.let { buttonContainer ->
                        bindLink(buttonContainer, onlineView.link)
                    }
                } else {
                    binding.llButtonOnlineView.visibility = View.GONE
                }
                binding.tvVersion.text = getString(R.string.pref_version) + " " + state.version
            }
        }

        aboutViewModel.events.collectWhenResumed(viewLifecycleOwner) { event ->
            if (event == AboutEvent.Debug) {
                val navigationController = AppComponent3.getInstance().getNavigationController()
                val bundle = Bundle()
                bundle.putBoolean("debug_enabled", true)
                navigationController.openFragment(
                    routerFragment,
                    navigationController.fragmentFactory.createSettingsFragment(),
                    bundle
                )
            } else if (event is AboutEvent.Navigate) {
                pageController.openUrl(requireActivity(), event.url)
            }
        }

        // Optional logo supplied as a drawable resource
        val context = requireContext()
        // getIdentifier returns 0 when no drawable has that name, and 0 and any thrown exception
        // both become -1, which the trailing takeIf turns into null so the logo stays unchanged.
        val imageId = try {
            context.resources.getIdentifier("about_logo", "drawable", context.packageName).takeIf {
                it != 0
            } ?: -1
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
            -1
        }.takeIf { it != -1 }

        if (imageId != null) {
            binding.root.findViewById<ImageView>(R.id.logo2)?.setImageResource(imageId)
        }

        val toolbar = binding.root.findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // Place the gradient background around the vertical centre of the logo
        viewBinding.root.post {
            val imageViewPos = IntArray(2)
            viewBinding.ivLogo1.getLocationInWindow(imageViewPos)
            val imageViewPosY = imageViewPos[1]
            val backgroundWidth = viewBinding.ivGradientBackground.width
            // Logo height is halved with integer division, e.g. top 200 and height 101 give a
            // centre of 250.0; a background 600 wide then gets y = 250 - 300 = -50.
            val logoCenterY = imageViewPosY.toFloat() + viewBinding.ivLogo1.height / 2
            viewBinding.ivGradientBackground.y = logoCenterY - backgroundWidth / 2
        }

        binding.tvVersion.setOnClickListener { aboutViewModel.onVersionClicked() }
    }

    companion object
}
