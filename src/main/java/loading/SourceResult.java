package loading;

import audio.PlaybackSource;

/** The outcome of loading what the radio should read; source is null when nothing was found. */
public final class SourceResult {
    public final PlaybackSource source;

    public SourceResult(PlaybackSource source) {
        this.source = source;
    }
}
