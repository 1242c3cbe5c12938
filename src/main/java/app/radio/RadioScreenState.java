package app.radio;

/** What the radio screen shows: the loading indicator, the playback controls, or neither. */
public enum RadioScreenState {
    LOADING,
    READY,
    PROCESSING,
    HIDE
}
