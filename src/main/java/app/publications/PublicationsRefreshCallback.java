/*
 * A one-argument callback that ignores its argument, asks the publications hub view model to
 * refresh and returns Unit to the caller.
 */
package app.publications;

public final class PublicationsRefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public PublicationsRefreshCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        viewModel.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
