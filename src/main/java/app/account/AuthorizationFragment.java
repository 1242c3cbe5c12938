/*
 * The sign-in screen's view layer. onBindingCreated wires the form, the recovery panel, the close
 * button, the scrolling gradient and one button per external provider to listener objects, then
 * observes the view model's signInState, authState and deviceLimit. A user-name sign-in runs
 * validateFields, then a SignIn action to the view model, then signInState, then onSignInState,
 * which closes with RESULT_OK or marks the password. A provider button runs requestLogin, then the
 * provider's login task, then authorize, which gives a DeviceAuthorizationController its
 * callbacks. authorizationForm is set in onBindingCreated and read by most methods, so they depend
 * on the binding having been created first.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.AuthMethod;
import app.binding.AuthorizationBinding;
import app.binding.AuthorizationFormBinding;
import app.core.Resource;
import app.di.AppComponent3;
import app.service.auth.DeviceAuthorizationController;
import app.ui.TextInputs;
import base.BindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The sign-in screen: the user name and password form, password recovery, and linking or
 * unlinking of external sign-in providers. It closes with Activity.RESULT_OK once signed in.
 */
public class AuthorizationFragment extends BindingHolder<AuthorizationBinding> {
    /** Result extra: the close followed the removal of a provider link. */
    public static final String EXTRA_PROVIDER_REMOVED = "provider_removed";

    public static final Companion Companion = new Companion();

    /**
     * Assigned in onBindingCreated. setLoading, the state handlers and validateFields all
     * dereference it.
     */
    public AuthorizationFormBinding authorizationForm;
    /**
     * Created lazily by getViewModel through a ViewModelProvider scoped to this fragment, so it
     * outlives configuration changes of the fragment.
     */
    private AuthorizationViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AuthorizationBinding> getBindingInflater() {
        // The generated binding's inflate method serves as the (inflater, parent, attachToParent)
        // factory.
        return AuthorizationBinding::inflate;
    }

    public AuthorizationViewModel getViewModel() {
        // The provider is asked only on the first call, and later calls return the cached
        // instance.
        if (viewModel == null) {
            viewModel = new androidx.lifecycle.ViewModelProvider(this).get(AuthorizationViewModel.class);
        }
        return viewModel;
    }

    public AuthorizationViewModel viewModel() {
        return getViewModel();
    }

    @Override
    public void onBindingCreated(AuthorizationBinding binding) {
        authorizationForm = binding.authorizationForm;
        EditText userName = authorizationForm.userNameLayout.getEditText();
        EditText password = authorizationForm.passwordLayout.getEditText();
        userName.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        password.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        password.setOnEditorActionListener(new AuthorizationEditorListener(this));
        // One DialogClickListener class serves both buttons, told apart by its second argument: 1
        // for sign-in, 0 for sign-up.
        authorizationForm.signInButton.setOnClickListener(new DialogClickListener(this, 1));
        authorizationForm.signUpButton.setOnClickListener(new DialogClickListener(this, 0));
        // "Forgot password" swaps the form for the recovery panel.
        authorizationForm.forgotPassword.setOnClickListener(v -> showRecovery(true));

        TextInputLayout recoveryUserName = binding.authorizationRecovery.recoveryUserName;
        recoveryUserName.getEditText().setOnEditorActionListener(new SubmitActionListener(recoveryUserName, this));
        binding.authorizationRecovery.recoverySubmit.setOnClickListener(new RecoveryClickListener(this, 0));
        binding.authorizationClose.setOnClickListener(new RecoveryClickListener(this, 1));

        binding.getRoot().addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        // A top-to-bottom two-colour gradient fills the background view that
        // adjustGradientBackground sizes and shifts.
        binding.authorizationGradient.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFFFFFFFF, 0xFFE8F0E8}));
        // A single function object is shared by the pre-draw and scroll observers below, so the
        // same code recomputes the gradient's size and offset.
        Function0<Unit> adjustGradientBackground = () -> {
            adjustGradientBackground(binding);
            return Unit.INSTANCE;
        };
        binding.authorizationScroll.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(adjustGradientBackground));
        binding.authorizationScroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(adjustGradientBackground));

        // One button for each external sign-in provider: signs in with it, or removes its link.
        for (AuthMethod provider : AppComponent3.getInstance().getAuthMethodRegistry().getMethods()) {
            // Buttons are built in code, one per registered method in the registry's order, and
            // appended to the providers container.
            TextView button = new TextView(requireContext());
            button.setText(provider.getButtonText(requireContext()));
            button.setOnClickListener(new ClickDispatcher(this, provider, 0));
            binding.authorizationProviders.addView(button);
        }
        // Observing with the view lifecycle owner ties each observer to the current view, so a
        // recreated view registers fresh observers.
        getViewModel().signInState.observe(getViewLifecycleOwner(), this::onSignInState);
        getViewModel().authState.observe(getViewLifecycleOwner(), this::onAuthState);
        getViewModel().deviceLimit.observe(getViewLifecycleOwner(), this::onDeviceLimit);
    }

    /** The device-limit dialog of the device's authorization: a device removed there, the form signs in again. */
    private void onDeviceLimit(DeviceLimitException limit) {
        // The trimmed typed name is stored under "username" in the exception's device info before
        // the exception is passed on. validateFields is the retry callback.
        limit.deviceInfo.putString("username", authorizationForm.userNameLayout.getEditText().getText().toString().trim());
        AppComponent3.getInstance().getArticleActions().create(requireActivity()).handleAuthorizationError(limit, this::validateFields);
    }

    /** The gradient covers the whole scrolled content and moves with it. */
    private static void adjustGradientBackground(AuthorizationBinding binding) {
        View gradient = binding.authorizationGradient;
        // The height is the larger of the scroll content and the viewport. For example, content of
        // 1800 px in a 1200 px viewport gives 1800, and content of 900 px gives 1200.
        int contentHeight = Math.max(binding.authorizationScroll.getChildAt(0).getHeight(), binding.authorizationScroll.getHeight());
        ViewGroup.LayoutParams params = gradient.getLayoutParams();
        // This is skipped while nothing is measured yet (height 0) or when the height is
        // unchanged, so a scroll alone does not trigger a new layout.
        if (contentHeight > 0 && params.height != contentHeight) {
            params.height = contentHeight;
            gradient.setLayoutParams(params);
        }
        // The gradient follows the content: scrolled down by 300 px, it is translated by -300 px.
        gradient.setTranslationY(-binding.authorizationScroll.getScrollY());
    }

    private void onSignInState(Resource<Service> state) {
        // Every state first updates the progress display, which shows only for Loading.
        setLoading(this, state instanceof Resource.Loading);
        if (state instanceof Resource.Success) {
            closeWithResult(Activity.RESULT_OK, false);
        } else if (state instanceof Resource.Failure) {
            String message = ((Resource.Failure<Service>) state).message;
            authorizationForm.passwordLayout.setErrorEnabled(true);
            // A missing or empty server message falls back to the generic authorization error
            // string. A DeviceLimitException failure also reaches onDeviceLimit through the
            // deviceLimit observer.
            authorizationForm.passwordLayout.setError(message == null || message.isEmpty()
                    ? getString(R.string.error_user_authorization) : message);
        }
    }

    /**
     * Ends a sign-in: hides the progress, then on success reports the login with the view model's
     * sign-in method when trackLogin is set and closes with RESULT_OK; on failure marks the password.
     */
    public void onSignInFinished(boolean success, boolean trackLogin) {
        setLoading(this, false);
        if (success) {
            if (trackLogin) {
                // The login is reported for whatever service the service manager holds as current
                // at this moment.
                getViewModel().analytics.trackLogin(AppComponent3.getInstance().getServiceManager().getCurrentService());
            }
            closeWithResult(Activity.RESULT_OK, false);
        } else {
            authorizationForm.passwordLayout.setErrorEnabled(true);
            authorizationForm.passwordLayout.setError(getString(R.string.error_user_authorization));
        }
    }

    private void onAuthState(SocialProviderState state) {
        // RecoverySuccess confirms with a long toast and returns to the form. RecoveryError shows
        // the error's message on the recovery field. Any other state, such as Initial or
        // ProviderSelected, changes nothing here.
        if (state instanceof SocialProviderState.RecoverySuccess) {
            Toast.makeText(requireContext(), R.string.authorization_reset_password_sent, Toast.LENGTH_LONG).show();
            showRecovery(false);
        } else if (state instanceof SocialProviderState.RecoveryError) {
            TextInputLayout recoveryUserName = getBinding().authorizationRecovery.recoveryUserName;
            recoveryUserName.setErrorEnabled(true);
            recoveryUserName.setError(((SocialProviderState.RecoveryError) state).error.getMessage());
        }
    }

    private void showRecovery(boolean show) {
        // The panel and the form always get opposite visibilities, so exactly one of them shows.
        getBinding().authorizationRecovery.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        authorizationForm.getRoot().setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Checks that both fields are filled in, marks the empty ones, and signs in when they are. */
    public void validateFields() {
        String userName = TextInputs.getText(authorizationForm.userNameLayout);
        String password = TextInputs.getText(authorizationForm.passwordLayout);
        // The user name counts as empty when it is only whitespace, but the password only when it
        // has no characters. A password of spaces therefore passes.
        setFieldError(authorizationForm.userNameLayout, userName.trim().isEmpty() ? R.string.error_empty_username : 0);
        setFieldError(authorizationForm.passwordLayout, password.isEmpty() ? R.string.error_empty_password : 0);
        // Both fields have their error set or cleared before this return, so each one shows its
        // own state.
        if (userName.trim().isEmpty() || password.isEmpty()) {
            return;
        }
        // The keyboard is hidden before the request starts. getView is non-null here because the
        // binding exists.
        showKeyboard(false, getView());
        getViewModel().handleAction(new AuthorizationAction.SignIn(userName, password));
    }

    private void setFieldError(TextInputLayout layout, int messageId) {
        // A messageId of 0 means no error: the message is cleared and the error display disabled.
        layout.setErrorEnabled(messageId != 0);
        layout.setError(messageId != 0 ? getString(messageId) : null);
    }

    public void showKeyboard(boolean show, View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs the view's window token, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Keeps the focused field in sight when the keyboard resizes the screen. */
    public void onLayoutChanged() {
        View focused = getBinding().getRoot().findFocus();
        if (focused != null) {
            // A rectangle of the focused view's own bounds, in its own coordinates, asks its
            // parents to scroll it fully into view.
            focused.requestRectangleOnScreen(new Rect(0, 0, focused.getWidth(), focused.getHeight()));
        }
    }

    /**
     * Links the provider to the current service, or removes the link when it exists: the provider
     * signs in first, then the device authorization makes sure the service is authorized and
     * ServiceChangeCallback records the change and closes this screen.
     */
    public void requestLogin(AuthMethod provider) {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        // An already linked provider skips its login task and goes straight to authorize as a
        // removal.
        if (getViewModel().accountManager.isLinked(provider.getId())) {
            authorize(true, provider, service);
            return;
        }
        provider.createLoginTask(requireActivity(), service, new AuthMethod.AuthResultCallback() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResult(String token, boolean forceReset) {
                // A successful provider login continues as a link (isRemoval false) for the same
                // provider and service.
                authorize(false, provider, service);
            }
        });
    }

    private void authorize(boolean isRemoval, AuthMethod provider, Service service) {
        DeviceAuthorizationController controller = new DeviceAuthorizationController(requireActivity(), false);
        // All three callbacks are attached before checkAuthorizationState starts, so every result
        // of the check has a receiver.
        controller.progressListener = new VisibilityCallback(this);
        // ServiceChangeCallback receives isRemoval, the provider and the service so it can tell
        // which change it finishes.
        controller.authorizedListener = new ServiceChangeCallback(isRemoval, this, provider, service);
        controller.refreshCallback = new RouterCloseListener(this, 1);
        controller.checkAuthorizationState();
    }

    /** Shows the progress and locks the form while a request runs. */
    public static void setLoading(AuthorizationFragment fragment, boolean loading) {
        // This is static and takes the fragment. It touches the binding and authorizationForm, so
        // those must be set when it is called.
        fragment.getBinding().authorizationProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        fragment.authorizationForm.signInButton.setEnabled(!loading);
        fragment.authorizationForm.userNameLayout.setEnabled(!loading);
        fragment.authorizationForm.passwordLayout.setEnabled(!loading);
    }

    /** Closes this screen in its router without a result. */
    public void dismiss() {
        finish();
    }

    /** Hides the keyboard, then finishes with the result. */
    public void closeWithResult(int resultCode, boolean providerRemoved) {
        // The keyboard is hidden while the view still exists, before the screen finishes.
        showKeyboard(false, getView());
        finishWithResult(resultCode, providerRemoved);
    }

    /** Closes this screen and hands resultCode (and whether a provider link was removed) to its opener. */
    public void finishWithResult(int resultCode, boolean providerRemoved) {
        // The result intent always carries EXTRA_PROVIDER_REMOVED, set to providerRemoved,
        // alongside the result code.
        finishWithTargetController(resultCode, new Intent().putExtra(EXTRA_PROVIDER_REMOVED, providerRemoved));
    }
}
