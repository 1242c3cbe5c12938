package app.autotranslate.settings

import androidx.lifecycle.ViewModel
import translation.SettingsViewModel

/** The automatic-translation settings screen: switches over the app's translation settings and its navigation. */
class AutoTranslateSettingsViewModel(private val settings: SettingsViewModel) : ViewModel() {

    private val flowUiModelBridge = FlowUiModelBridge()

    /** The translation settings the screen shows. */
    fun getViewModel(): SettingsViewModel = settings

    fun toggleAutoTranslate() {
        settings.setAutoTranslate(!settings.getAutoTranslate())
    }

    fun togglePromptTranslate() {
        settings.setCanOfferTranslation(!settings.getCanOfferTranslation())
    }

    fun provideFlowUiModelBridge(): FlowUiModelBridge = flowUiModelBridge
}
