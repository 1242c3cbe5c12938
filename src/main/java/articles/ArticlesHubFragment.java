package articles;

import base.BaseFragment;

/** The articles tab of the hub; its "all articles" button opens the articles screen. */
public class ArticlesHubFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
