/*
 * Completes linking or unlinking a login provider after device authorization. It captures whether
 * this is a removal, the fragment, the provider and a service, updates the account through the
 * view model, stops the loading indicator and closes the fragment with result -1 and the removal
 * flag.
 */
package app.account;

import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import app.auth.AuthMethod;
import app.service.auth.DeviceAuthorizationController;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceChangeCallback implements DeviceAuthorizationController.AuthorizedListener {
    public final /* synthetic */ boolean $isRemoval;
    public final /* synthetic */ AuthMethod $provider;
    public final /* synthetic */ Service $service;
    public final /* synthetic */ AuthorizationFragment this$0;

    public ServiceChangeCallback(boolean z, AuthorizationFragment authorizationFragment, AuthMethod authMethod, Service service) {
        this.$isRemoval = z;
        this.this$0 = authorizationFragment;
        this.$provider = authMethod;
        this.$service = service;
    }

    @Override
    public final void onAuthorized(boolean z, Service service) {
        boolean z2 = this.$isRemoval;
        AuthorizationFragment this$0 = this.this$0;
        AuthMethod provider = this.$provider;
        Service service2 = this.$service;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        // A removal unlinks the provider by id through the account manager; otherwise the provider
        // is linked using the captured service.
        if (z2) {
            AuthorizationFragment.Companion companion2 = AuthorizationFragment.Companion;
            AuthorizationViewModel viewModel = this$0.getViewModel();
            String providerId = provider.getId();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(providerId, "providerId");
            viewModel.accountManager.unlinkProvider(providerId);
        } else if (!z2) {
            AuthorizationFragment.Companion companion3 = AuthorizationFragment.Companion;
            this$0.getViewModel().linkProvider(provider.getId(), service2);
        }
        // Loading is switched off before closing so the indicator does not stay on.
        AuthorizationFragment.setLoading(this$0, false);
        this$0.closeWithResult(-1, z2);
    }
}
