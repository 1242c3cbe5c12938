package kotlinsupport;

import channels.MessageChannel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/** Builds message channels; the Java form of Kotlin's `Channel(capacity, onBufferOverflow)`. */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    /**
     * Bit 2 of defaults leaves the overflow policy at SUSPEND, as the default-argument call does;
     * a null policy means the same. Capacity -1 is CONFLATED.
     */
    public static MessageChannel create(int capacity, BufferOverflow onBufferOverflow, int defaults) {
        BufferOverflow overflow = (defaults & 2) != 0 || onBufferOverflow == null ? BufferOverflow.SUSPEND : onBufferOverflow;
        return new MessageChannel(ChannelKt.Channel(capacity, overflow, null));
    }
}
