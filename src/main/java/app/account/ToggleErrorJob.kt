package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

/**
 * Runs in the view model's scope after a digest toggle failed: tells the screen through the
 * view model's events, so it puts the switch back.
 */
class ToggleErrorJob(
    private val model: NewsDigestViewModel,
    private val option: NewsDigestViewModel.Option,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        (model.events as SendChannel<Any>).trySend(DigestToggleFailed(option, enabled))
        return Unit
    }
}
