package analytics;

/** Names a screen for the analytics: its title and kind. */
public final class UiDescriptor {
    public final String name;

    public UiDescriptor(String name, int type) {
        this.name = name;
    }
}
