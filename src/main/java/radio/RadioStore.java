package radio;

/** The read-aloud player's store of where it stopped in an issue; the reader itself writes the "newspaper_radio" rows. */
public class RadioStore {
}
