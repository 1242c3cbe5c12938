package app.radio;

import java.util.ArrayList;
import java.util.List;

/** One radio station of the radio list: its name and the channels (streams) it offers. */
public class RadioItem {
    public final List<Object> channels;

    public RadioItem(String name, List<Object> channels) {
        this.channels = channels != null ? channels : new ArrayList<>();
    }
}
