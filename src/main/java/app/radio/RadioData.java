package app.radio;

import java.util.ArrayList;

/** The radio list the server sent: its stations, each with its channels. */
public class RadioData {
    public final ArrayList<RadioItem> items;

    public RadioData(ArrayList<RadioItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }
}
