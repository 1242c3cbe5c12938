package app.radio.model;

import java.util.ArrayList;
import java.util.List;

/** A named part of the read-aloud playlist (a section or a source) and the articles it holds. */
public class RadioItem2 {
    public String name;
    public final List<radio.RadioItem> articles = new ArrayList<>();

    /** The section's title: its name. */
    public String getTitle() {
        return name;
    }
}
