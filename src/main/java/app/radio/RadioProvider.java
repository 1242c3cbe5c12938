package app.radio;

import java.util.List;

import app.radio.model.RadioItem2;

/** The radio's play list: its items, null before they are loaded, and the index of the one that plays. */
public interface RadioProvider {
    List<RadioItem2> getItems();

    int getCurrentIndex();
}
