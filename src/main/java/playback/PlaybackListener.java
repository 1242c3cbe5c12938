package playback;

/** Told when the player starts over and which item it moved to. */
public interface PlaybackListener {
    void onReset();

    void onItemChanged(Object owner, Object item);
}
