package app.radio;

/** Decides whether an article may be read aloud; a denied article stops playback and asks for the paywall. */
public interface LinkRelation {
    boolean checkAccess(reading.Article article);
}
