package app.core;

/** Base of the app's plain events; it carries no state. */
public abstract class BaseEvent {
}
