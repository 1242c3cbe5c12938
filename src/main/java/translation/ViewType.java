package translation;

/** The views an article can be translated in. */
public enum ViewType {
    TEXT_VIEW
}
