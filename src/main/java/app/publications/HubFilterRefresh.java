/*
 * A callback that ignores the Resource it receives and has the captured PublicationsHubViewModel
 * rebuild its hub items.
 */
package app.publications;

import app.core.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HubFilterRefresh extends Lambda implements Function1 {
    public final PublicationsHubViewModel hubViewModel;

    public HubFilterRefresh(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.hubViewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null resource throws here, so a rebuild happens only for a non-null result.
        Intrinsics.checkNotNullParameter((Resource) obj, "it");
        this.hubViewModel.rebuildHubItems();
        return Unit.INSTANCE;
    }
}
