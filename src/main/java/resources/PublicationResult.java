package resources;

/** The publication a lookup found; pub is null when none matched. */
public class PublicationResult {
    public final Object pub;

    public PublicationResult(Object pub) {
        this.pub = pub;
    }
}
