package app.radio;

/**
 * A one-off effect the reading view model sends to the radio screen through its side-effect
 * channel; the screen renders it as a RadioPlaybackState.
 */
public abstract class SideEffect extends RadioPlaybackState {

    /** Sent when a new source starts: the panel drops what the previous source showed. */
    public static final class Reset extends SideEffect {
    }
}
