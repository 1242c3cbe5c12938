/*
 * A callback that discards its Resource argument and triggers rebuildHubItems on the
 * PublicationsHubViewModel it was built with.
 */
package app.publications;

import app.core.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HubSourceRefresh extends Lambda implements Function1 {
    public final PublicationsHubViewModel hubViewModel;

    public HubSourceRefresh(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.hubViewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // checkNotNullParameter throws on a null resource, so only non-null results lead to a
        // rebuild.
        Intrinsics.checkNotNullParameter((Resource) obj, "it");
        this.hubViewModel.rebuildHubItems();
        return Unit.INSTANCE;
    }
}
