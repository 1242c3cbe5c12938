package app.content;

/** A video shown over the content; its cancel listener hears that the user closed it. */
public final class VideoPopup {
    private VideoPopup() {
    }

    /** Told when the video popup is cancelled (closed without finishing). */
    public interface CancelListener {
        void onCancel();
    }
}
