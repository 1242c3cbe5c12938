package app.channelscreen;

import app.channels.ChannelsViewModel;

/** The channels screen with the view model that loads its channels and categories. */
public class ChannelsFragment extends channels.ChannelsFragment {
    public static final Companion Companion = new Companion();

    public ChannelsViewModel viewModel;

    public ChannelsViewModel getViewModel() {
        return viewModel;
    }

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
