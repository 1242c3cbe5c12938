package app.publications;

import app.core.Resource;
import functions.Function1;
import kotlin.Intrinsics;
import kotlin.Lambda;
import lazy.Unit;

/**
 * Ignores the finished source resource and only rebuilds hub items. The resource must still be
 * non-null.
 */
public final class HubSourceRefresh extends Lambda implements Function1 {
    public final PublicationsHubViewModel hubViewModel;

    public HubSourceRefresh(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.hubViewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Resource) obj, "it");
        this.hubViewModel.rebuildHubItems();
        return Unit.INSTANCE;
    }
}
