package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.splash.SplashStage;
import app.splash.SplashState;
import app.splash.SplashViewModel;

import base.BaseFragment;

import com.evsanor.laopinion.android.R;

import config.AppConfig;

/**
 * The splash screen, shown while Main's splash flow runs: a progress indicator while loading, then
 * the choices to sign in, sign up or go on without signing in; the GDPR consent dialog is shown over
 * it. It shares Main's SplashViewModel.
 */
public final class AccountFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        SplashViewModel viewModel = new ViewModelProvider(requireActivity()).get(SplashViewModel.class);
        AppConfig config = viewModel.appConfiguration;
        // Going on without signing in is offered only when the app doesn't require sign-in, here
        // and on the registration screen.
        boolean skippable = !config.flags.authRequired;
        view.findViewById(R.id.splash_sign_in).setOnClickListener(v -> viewModel.events.setValue(new SplashState.Idle()));
        View signUp = view.findViewById(R.id.splash_sign_up);
        signUp.setVisibility(config.splash.signUpHidden ? View.GONE : View.VISIBLE);
        signUp.setOnClickListener(v -> viewModel.events.setValue(new SplashState.Ready(skippable)));
        View skip = view.findViewById(R.id.splash_skip);
        skip.setVisibility(skippable ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> viewModel.markSplashPassed());
        show(view, viewModel.stage.getValue() == SplashStage.Authorization);
        return view;
    }

    public void showLoading() {
        show(getView(), false);
    }

    public void showAuthorization() {
        show(getView(), true);
    }

    /** Before the view exists there is nothing to change; onCreateView shows the current stage. */
    private static void show(View view, boolean authorization) {
        if (view != null) {
            view.findViewById(R.id.splash_progress).setVisibility(authorization ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.splash_choices).setVisibility(authorization ? View.VISIBLE : View.GONE);
        }
    }
}
