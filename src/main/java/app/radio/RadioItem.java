package app.radio;

import java.util.ArrayList;
import java.util.List;

/** One radio station of the radio list: its name and the channels (streams) it offers. */
public class RadioItem {
    public final String name;
    public final List<Object> channels;

    public RadioItem(String name, List<Object> channels) {
        this.name = name;
        this.channels = channels != null ? channels : new ArrayList<>();
    }
}
