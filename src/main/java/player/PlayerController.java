package player;

import playback.PlaybackListener;

/** Plays the read-aloud items one at a time and tells its listener where it is. */
public abstract class PlayerController {
    public final Object owner;
    public PlaybackListener listener;
    public Object currentItem;
    public long position;

    protected PlayerController(Object owner) {
        this.owner = owner;
    }

    public void setState(int state) {
    }

    /** Starts playing the item from position. */
    public abstract void play(Object item);
}
