package playback;

import java.util.HashSet;
import java.util.Set;

import radio.RadioItem;

/**
 * What the read-aloud player has finished: the keys of the items it played to the end. The
 * navigators move on automatically only past a completed item.
 */
public final class RadioState {
    private final Set<String> completed = new HashSet<>();

    public synchronized boolean isCompleted(RadioItem item) {
        return completed.contains(item.key);
    }
}
