package app.account;

/**
 * Event of NewsDigestViewModel: storing the option as enabled failed, so its switch goes back.
 */
public final class DigestToggleFailed {
    public final NewsDigestViewModel.Option option;
    public final boolean enabled;

    public DigestToggleFailed(NewsDigestViewModel.Option option, boolean enabled) {
        this.option = option;
        this.enabled = enabled;
    }
}
