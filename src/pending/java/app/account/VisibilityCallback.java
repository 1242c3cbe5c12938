package app.account;

import app.services.ServiceAuthorization;

/**
 * Maps progress callbacks from service authorization onto the fragment's loading state.
 */
public final class VisibilityCallback implements ServiceAuthorization.ProgressCallback {
    public final /* synthetic */ AuthorizationFragment fragment;

    public VisibilityCallback(AuthorizationFragment authorizationFragment) {
        this.fragment = authorizationFragment;
    }

    @Override
    public final void showProgress() {
        AuthorizationFragment.setLoading(this.fragment, true);
    }

    @Override
    public final void hideProgress() {
        AuthorizationFragment.setLoading(this.fragment, false);
    }
}
