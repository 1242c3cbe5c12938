package publications;

import base.BaseFragment;

/** The user's publications; its edit button opens the publication picker, whose result comes back here. */
public class PublicationsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public app.publications.PublicationsHubViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }
    }
}
