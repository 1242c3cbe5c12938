/*
 * Builds an auto-translate settings screen whose view model is read and changed directly by the
 * widgets. onAttach injects the factory before the lazily created view model is first used.
 * onBindingCreated then fills the checkboxes from stored values, wires each toggle back to the
 * view model, and adds one removable row per language pair. The translation_open argument decides
 * whether the header fits system windows and whether a toolbar with up navigation is shown.
 */
package app.autotranslate.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.autotranslate.settings.findNavController
import base.BindingHolder
import app.di.AppComponent3
import com.evsanor.pressreader.android.settings.databinding.FragmentAutoTranslateSettingsBinding
import com.evsanor.pressreader.android.settings.ui.view.AutoTranslationPairSettingsView
import javax.inject.Inject

class AutoTranslateSettingsFragment : BindingHolder<FragmentAutoTranslateSettingsBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Read once on first use; missing arguments or a missing key give false.
     */
    private val translationOpen: Boolean by lazy {
        arguments?.getBoolean("translation_open") ?: false
    }

    /**
     * The factory is read only on first access, so the view model must not be touched before
     * onAttach has injected viewModelProvider.
     */
    val viewModel: AutoTranslateSettingsViewModel by viewModels(factoryProducer = { viewModelProvider })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponent3.getInstance().inject(this)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutoTranslateSettingsBinding get() = FragmentAutoTranslateSettingsBinding::inflate

    override fun isFullScreen(): Boolean = false

    override fun onBindingCreated(binding: FragmentAutoTranslateSettingsBinding) = binding.run {
        toolbarHeader.fitsSystemWindows = !translationOpen
        val isEnabled = viewModel.getViewModel().getAutoTranslate()
        autoTranslateCheckBox.isChecked = isEnabled
        // The checked state is set before the listener is attached, so restoring the stored value
        // does not fire a toggle.
        autoTranslateCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleAutoTranslate()
            // The box's own checked value is ignored; state is re-read after toggling, so the
            // prompt controls follow the stored setting.
            setCheckboxesEnabled(viewModel.getViewModel().getAutoTranslate())
        }
        autoTranslatePromptCheckBox.isChecked = viewModel.getViewModel().getCanOfferTranslation()
        autoTranslatePromptCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.togglePromptTranslate()
        }
        // Only the disabled case is applied at start; when enabled the prompt widgets keep their
        // current state.
        if (isEnabled.not()) setCheckboxesEnabled(false)
        disclaimerTextView.setOnClickListener {
            navigateWithPopSelf(viewModel.provideFlowUiModelBridge().openRootContentList())
        }

        val languagePairs = viewModel.getViewModel().getLanguagePairs()
        languagePairs.forEach { pair ->
            val container = optionsContainer
            val pairView = AutoTranslationPairSettingsView(requireContext())
            pairView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // Shows the "from -> to" label and removes the pair when its button is tapped
            pairView.setLanguagePair(pair) { removedPair ->
                viewModel.getViewModel().deleteLanguagePair(removedPair)
                // Only this row is removed from the container; the other pair rows stay as they
                // were.
                container.removeView(pairView)
            }
            optionsContainer.addView(pairView)
        }

        if (translationOpen) {
            toolbar.visibility = View.VISIBLE
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun setCheckboxesEnabled(enabled: Boolean) {
        binding.apply {
            autoTranslatePromptTextView.isEnabled = enabled
            autoTranslatePromptCheckBox.isEnabled = enabled
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
