package app.publications.hub;

import com.evsanor.pressreader.android.core.RouterFragment;

/**
 * The list's back: closes the fragment in its router. Does nothing when the fragment has no router fragment.
 */
public final class RouterRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PublicationsListFragment fragment;

    public RouterRefreshAction(PublicationsListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        RouterFragment routerFragment = this.fragment.getRouterFragment();
        if (routerFragment != null) {
            routerFragment.popFragment(fragment);
        }
        return kotlin.Unit.INSTANCE;
    }
}
