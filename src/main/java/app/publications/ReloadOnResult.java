/*
 * Kotlin one-argument callback that ignores its argument, asks the given PublicationsHubViewModel
 * to reload and returns Unit, so any result it is attached to triggers a fresh load.
 */
package app.publications;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadOnResult extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnResult(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
