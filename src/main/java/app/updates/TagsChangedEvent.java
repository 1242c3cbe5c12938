package app.updates;

/** The followed tags changed. */
public final class TagsChangedEvent {
}
