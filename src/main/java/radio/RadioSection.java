package radio;

import java.util.List;

/** One section of an issue in the read-aloud playlist: its articles in reading order. */
public class RadioSection {
    public final List<RadioItem> items;

    public RadioSection(List<RadioItem> items) {
        this.items = items;
    }
}
