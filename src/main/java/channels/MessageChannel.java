package channels;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;

/** A coroutine channel that a view model sends into and exposes to its screen as a flow. */
public final class MessageChannel implements OutgoingChannel {
    private final Channel<Object> channel;

    public MessageChannel(Channel<Object> channel) {
        this.channel = channel;
    }

    @Override
    public SendChannel<Object> sendChannel() {
        return channel;
    }

    public ReceiveChannel<Object> receiveChannel() {
        return channel;
    }
}
