/*
 * Kotlin function object that stores the Resource delivered by the catalog load as the view
 * model's sourcesResult and then rebuilds the channel list; loadSources passes it to
 * CatalogRepository.loadCatalog.
 */
package app.channels;

import app.core.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChannelsSourceUpdater extends Lambda implements Function1 {
    public final ChannelsViewModel viewModel;

    public ChannelsSourceUpdater(ChannelsViewModel channelsViewModel) {
        super(1);
        this.viewModel = channelsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        ChannelsViewModel channelsViewModel = this.viewModel;
        // This must be assigned before updateChannels runs, because updateChannels reads
        // sourcesResult to decide whether both loads have finished.
        channelsViewModel.sourcesResult = resource;
        ChannelsViewModel.updateChannels(channelsViewModel);
        return Unit.INSTANCE;
    }
}
