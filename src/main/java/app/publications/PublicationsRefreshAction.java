/*
 * A no-argument callback that asks the publications hub view model to refresh and returns Unit, so
 * each call triggers one refresh.
 */
package app.publications;

public final class PublicationsRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PublicationsHubViewModel viewModel;

    public PublicationsRefreshAction(PublicationsHubViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        viewModel.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
