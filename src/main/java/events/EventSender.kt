package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Sends a one-shot UI event into a view model's event channel from Java, inside the given scope. */
object EventSender {
    @JvmStatic
    fun <T> send(channel: Channel<T>, scope: CoroutineScope, event: T) {
        scope.launch { channel.send(event) }
    }
}
