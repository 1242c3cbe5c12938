package channels;

import kotlinx.coroutines.channels.SendChannel;

/** The sending side of a view model's message channel. */
public interface OutgoingChannel {
    SendChannel<Object> sendChannel();
}
