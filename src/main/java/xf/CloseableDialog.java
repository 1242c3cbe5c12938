package xf;

/** A dialog with a close button that reports closing to its listener. */
public final class CloseableDialog {

    private CloseableDialog() {
    }

    public interface CloseListener {
        void onClose();
    }
}
