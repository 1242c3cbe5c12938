package radio;

/** The section data a read-aloud navigator publishes for its playlist. */
public interface RadioData {
}
