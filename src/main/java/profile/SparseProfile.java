package profile;

/** One field of the user's profile reply: its element name and text. */
public final class SparseProfile {
    public final String name;
    public final String value;

    public SparseProfile(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
