package app.radio

/**
 * What the radio screen's player panel shows: play/pause, buffering, length, panel, speed and
 * position. Open (not sealed) so the renderers' `when` needs no branch for every kind.
 */
abstract class RadioPlaybackState {
    data class PlayState(val isPlaying: Boolean) : RadioPlaybackState()
    data class Buffering(val isBuffering: Boolean) : RadioPlaybackState()
    /** Length of the current article's audio, the seek bar's maximum. */
    data class Duration(val duration: Int) : RadioPlaybackState()
    data class PanelVisibility(val isVisible: Boolean) : RadioPlaybackState()
    /** Playback speed in percent: 50, 100, 150 or 200. */
    data class Speed(val speed: Int) : RadioPlaybackState()
    /** The playback position moved to this second of the article. */
    data class FocusChanged(val position: Int) : RadioPlaybackState()
    /** The details of the item that plays were loaded. */
    data class Loaded(val details: RadioDetails) : RadioPlaybackState()
    /** The radio moved to another article. */
    data class ArticleChanged(val change: ArticleChange) : RadioPlaybackState()
}
