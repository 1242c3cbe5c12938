package about

import androidx.lifecycle.ViewModel
import app.di.AppComponent3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The about screen's model: its links (privacy policy and legal terms from the configuration; no
 * social pages are configured) and the app version. Links become Navigate events; the seventh tap
 * on the version unlocks the debug section and sends Debug.
 */
class SettingsViewModel(private val graph: AppComponent3) : ViewModel() {

    val state: StateFlow<AboutState> = MutableStateFlow(
        AboutState.Loaded(
            AboutConfig(SocialLinks(), graph.getConfig().links.privacyUrl, graph.getConfig().links.termsUrl, graph.getConfig()),
            graph.context.packageManager.getPackageInfo(graph.context.packageName, 0).versionName ?: ""
        )
    )

    private val eventFlow = MutableSharedFlow<AboutEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<AboutEvent> = eventFlow

    private var versionClicks = 0

    fun onLinkClicked(url: String?) {
        if (!url.isNullOrEmpty()) {
            eventFlow.tryEmit(AboutEvent.Navigate(url))
        }
    }

    /** Takes a button's request: a link to open becomes a Navigate event like onLinkClicked. */
    fun dispatch(event: app.about.AboutEvent) {
        if (event is app.about.AboutEvent.OpenLink) {
            onLinkClicked(event.url)
        }
    }

    fun onVersionClicked() {
        versionClicks++
        if (versionClicks == DEBUG_CLICKS) {
            graph.getSettings().setDebugAvailable(true)
            eventFlow.tryEmit(AboutEvent.Debug)
        }
    }

    companion object {
        const val DEBUG_CLICKS = 7
    }
}
