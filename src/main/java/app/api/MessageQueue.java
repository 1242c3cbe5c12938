package app.api;

import java.util.ArrayList;
import java.util.List;

/** Messages the server sent with its replies, waiting for a screen to show them; lock on pending. */
public final class MessageQueue {
    public static final List<Message> pending = new ArrayList<>();

    public static final class Message {
        public enum Type { Alert }

        public final Type type;
        public final String text;

        public Message(Type type, String text) {
            this.type = type;
            this.text = text;
        }
    }
}
