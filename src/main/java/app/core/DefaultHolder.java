/*
 * A BaseEvent subclass adding no members, used through its shared INSTANCE.
 */
package app.core;

public final class DefaultHolder extends BaseEvent {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
