package app.about;

/** What the about screen's buttons ask its view model to do. */
public abstract class AboutEvent {
    private AboutEvent() {
    }

    /** Open one of the about screen's links. */
    public static final class OpenLink extends AboutEvent {
        public final String url;

        public OpenLink(String url) {
            this.url = url;
        }
    }
}
