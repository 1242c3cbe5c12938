package actions;

/** The navigation command that starts playing the given item where it is. */
public final class Play {
    public static final Play INSTANCE = new Play();

    private Play() {
    }
}
