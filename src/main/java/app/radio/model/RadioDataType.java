package app.radio.model;

/** What the radio screen reads aloud: one issue's articles, or articles gathered from a feed. */
public enum RadioDataType {
    ISSUE,
    FEED
}
