package catalog;

/** The catalogue has loaded its services. */
public final class LoadedState {
    public static final LoadedState INSTANCE = new LoadedState();

    private LoadedState() {
    }
}
