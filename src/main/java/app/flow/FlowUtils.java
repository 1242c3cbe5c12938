package app.flow;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.SendChannel;

/** Coroutine flow helpers for Java callers. */
public final class FlowUtils {
    private FlowUtils() {
    }

    /** Sends the value into the channel from scope, so the caller never suspends. */
    public static <T> void emit(SendChannel<T> channel, CoroutineScope scope, T value) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> channel.send(value, continuation));
    }
}
