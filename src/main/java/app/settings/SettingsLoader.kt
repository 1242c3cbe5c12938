package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import settings.SettingsViewModel

/** The coroutine body that switches the debug server to serviceName, run on the IO dispatcher. */
class SettingsLoader(
    private val viewModel: SettingsViewModel,
    private val serviceName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.services.setServerMode(serviceName)
        return Unit
    }
}
