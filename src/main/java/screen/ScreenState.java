package screen;

/**
 * What one screen shows: its title and text.
 */
public final class ScreenState {
    public final String text;
    public final String title;

    public ScreenState(String text, String title) {
        this.text = text;
        this.title = title;
    }

    /**
     * The Kotlin copy with default arguments: bit 4 of mask keeps the state's text, bit 5 its
     * title; the other arguments are parts of the state this class does not keep.
     */
    public static ScreenState copy(ScreenState state, Object a0, Object a1, boolean a2, boolean a3, String text,
            String title, Object a6, Object a7, Object a8, Object a9, boolean a10, boolean a11, boolean a12,
            boolean a13, boolean a14, Object a15, Object a16, boolean a17, boolean a18, boolean a19, Object a20,
            Object a21, Object a22, Object a23, boolean a24, boolean a25, boolean a26, Object a27, boolean a28,
            boolean a29, int mask) {
        return new ScreenState((mask & 16) != 0 ? state.text : text, (mask & 32) != 0 ? state.title : title);
    }
}
