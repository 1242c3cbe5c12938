package subscriptions;

import base.BaseFragment;

/** The details of one of the user's subscriptions; its back button goes back in its router. */
public class SubscriptionDetailsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
}
