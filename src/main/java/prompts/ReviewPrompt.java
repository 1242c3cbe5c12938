package prompts;

/** The in-app review prompt. */
public final class ReviewPrompt {

    private ReviewPrompt() {
    }

    /** Told when the review flow has ended, whether or not the reader left a review. */
    public interface Callback {
        void onFinished();
    }
}
