package services;

/** The prompt asking the reader to update the app. */
public final class UpdatePrompt {

    private UpdatePrompt() {
    }

    /** Told when the prompt is closed without updating. */
    public interface Listener {
        void onClose();
    }
}
