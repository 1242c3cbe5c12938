/*
 * Hosts a hub screen whose HubViewModel is built by the injected factory, and shows an onboarding
 * prompt when there are no publications to show. Subclasses call subscribeToViewModel, which
 * subscribes the view model with the no-feed flag from the arguments and then runs their
 * setupContent. The prompt's button opens the publication picker with this fragment as its target.
 * When the picker returns, onResult matches its request code, resets the load state and reloads
 * the view model.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels

import androidx.lifecycle.ViewModelProvider

import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.view.LoadingStatusView

import javax.inject.Inject

import app.publications.hub2.HubViewModel

import app.util2.FeatureFlags

import config.AppConfig

import ads.AdvertisementViewBuilder

import ads.AdSlotRegistry

import base.BaseFragment
import controllers.ResultListener

import onboarding.OnboardingViewBuilder

abstract class HomeFragmentBase : BaseFragment(), ResultListener {

    @Inject
    lateinit var adsRepository: AdSlotRegistry

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementViewBuilder

    /**
     * Created lazily on first access through the injected factory, so injection must finish before
     * anything reads it.
     */
    val viewModel: HubViewModel by viewModels { viewModelProvider }

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Returns false when the arguments lack the flag.
     */
    fun isNoFeed(): Boolean =
        args.getBoolean(KEY_NO_FEED, false)

    /**
     * Parent for the onboarding prompt; while it is null, updateOnboardingVisibility does nothing.
     */
    var container: ViewGroup? = null
    @JvmField
    var loadingStatusView: LoadingStatusView? = null
    var started = false

    abstract fun setupContent()

    @JvmField
    var paddingSmall = 12.0f
    @JvmField
    var paddingLarge = 20.0f

    /**
     * The view model is subscribed before setupContent runs, so subclass content can use the
     * subscribed model.
     */
    fun subscribeToViewModel() {
        viewModel.subscribe(isNoFeed())
        setupContent()
    }

    /**
     * In edit mode the bundle carries MODE_KEY; otherwise it is sent empty.
     */
    fun openPublicationPicker(isEditMode: Boolean) {
        val args = Bundle()
        if (isEditMode) {
            args.putString(MODE_KEY, MODE_EDIT_PUBLICATIONS)
        }
        // Making this fragment the target routes the picker result to onResult under
        // REQUEST_CODE_PICK_PUBLICATIONS.
        pageController.showChoosePublications(dialogRouter, args, REQUEST_CODE_PICK_PUBLICATIONS).setCustomTargetController(this)
    }

    fun updateOnboardingVisibility(show: Boolean) {
        container?.let { parent ->
            parent.visibility = if (show) View.VISIBLE else View.GONE
            // Builds only into an empty container, so repeated show calls do not stack duplicate
            // prompts.
            if (show && parent.childCount == 0) {
                val context = parent.context
                OnboardingViewBuilder(context, 6)
                    .apply {
                        // Sizes are scaled by display density; for example, 30 at density 2.0
                        // gives 60 pixels.
                        addImage(R.drawable.home_choose_publications, (30 * FeatureFlags.density).toInt())
                        addText(R.string.oem_home_choose_publications_text, (24 * FeatureFlags.density).toInt(), 0, 0, 0, 0, 0, FeatureFlags.scaledDensity * 20, 0)
                        addButton(R.string.onboarding_intro_choose, 0, { openPublicationPicker(false) }, (315 * FeatureFlags.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, R.id.choose_publication)
                    }
                    .also {
                        it.layout.let {
                            it.gravity = Gravity.CENTER
                            // The layout fills the container, and CENTER gravity keeps the prompt
                            // in the middle.
                            it.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            parent.addView(it)
                        }
                    }
            } else if (!show) {
                // Hiding clears the children, so the next show builds a fresh prompt.
                parent.removeAllViews()
            }
        }
    }



    /**
     * Only the picker's request code causes a reload; every request code returns false.
     */
    override fun onResult(controller: BaseFragment, resultCode: Int, data: Intent?): Boolean {
        when (controller.requestCode) {

            REQUEST_CODE_PICK_PUBLICATIONS -> {
                // The load state is set to Closed before reload.
                viewModel.loadState = HubViewModel.LoadState.Closed
                viewModel.reload()
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val KEY_NO_FEED = "no_feed"
        private const val MODE_KEY = "MODE_KEY"
        private const val MODE_EDIT_PUBLICATIONS = "MODE_EDIT_PUBLICATIONS"

        private const val REQUEST_CODE_PICK_PUBLICATIONS = 41001
    }
}
