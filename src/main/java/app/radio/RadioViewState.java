package app.radio;

/** Whether the radio is reading aloud (START) or not (STOP); the play button shows the opposite action. */
public enum RadioViewState {
    START,
    STOP
}
