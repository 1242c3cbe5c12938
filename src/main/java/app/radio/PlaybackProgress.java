package app.radio;

/** A point of the article being read: mills played (or the whole length for a duration) of durationInMillis. */
public final class PlaybackProgress {
    public final long mills;
    public final long durationInMillis;

    public PlaybackProgress(long mills, long durationInMillis) {
        this.mills = mills;
        this.durationInMillis = durationInMillis;
    }
}
