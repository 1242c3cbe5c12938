package eventing;

import channels.OutgoingChannel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Sends events into a channel from Java without suspending the caller. */
public final class EventPublisher {

    private EventPublisher() {
    }

    /** Launches the send in scope, so the event waits there while the channel is full. */
    public static void publish(OutgoingChannel channel, CoroutineScope scope, Object event) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> channel.sendChannel().send(event, continuation));
    }
}
