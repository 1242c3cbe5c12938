package profile;

/** One field of the user's profile reply: its element name and text. */
public final class SparseProfile {
    public SparseProfile(String name, String value) {
    }
}
