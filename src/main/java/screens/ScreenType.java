package screens;

/** The kind of reader screen a prompt is shown on. */
public enum ScreenType {
    TEXT_VIEW
}
