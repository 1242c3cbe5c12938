/*
 * A function object that rebuilds the captured hub view model's items each time it is invoked with
 * a non-null Resource.
 */
package app.publications;

import app.core.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HubStartRefresh extends Lambda implements Function1 {
    public final PublicationsHubViewModel hubViewModel;

    public HubStartRefresh(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.hubViewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is checked only for null; its state does not affect the rebuild.
        Intrinsics.checkNotNullParameter((Resource) obj, "it");
        this.hubViewModel.rebuildHubItems();
        return Unit.INSTANCE;
    }
}
