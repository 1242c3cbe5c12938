/*
 * Kotlin function object that ignores the Resource it receives and asks the captured
 * ChannelsViewModel to rebuild its channel list; loadSources hands it to the observers of the
 * service-name load.
 */
package app.channels;

import app.core.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChannelsRefresher extends Lambda implements Function1 {
    public final ChannelsViewModel viewModel;

    public ChannelsRefresher(ChannelsViewModel channelsViewModel) {
        super(1);
        this.viewModel = channelsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource throws here, so a null never reaches updateChannels.
        Intrinsics.checkNotNullParameter(resource, "it");
        ChannelsViewModel.updateChannels(this.viewModel);
        return Unit.INSTANCE;
    }
}
