/*
 * Mirrors device authorization progress on the authorization fragment by turning its loading
 * indicator on at start and off at finish.
 */
package app.account;

import app.service.auth.DeviceAuthorizationController;

public final class VisibilityCallback implements DeviceAuthorizationController.ProgressListener {
    public final /* synthetic */ AuthorizationFragment fragment;

    public VisibilityCallback(AuthorizationFragment authorizationFragment) {
        this.fragment = authorizationFragment;
    }

    @Override
    public final void onStart() {
        AuthorizationFragment.setLoading(this.fragment, true);
    }

    @Override
    public final void onFinish() {
        AuthorizationFragment.setLoading(this.fragment, false);
    }
}
