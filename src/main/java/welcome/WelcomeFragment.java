package welcome;

import base.BaseFragment;

/** The welcome screen shown on first start; its button opens home and closes it. */
public class WelcomeFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
}
