package app.navigation;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.RouterFragment;

import base.BaseFragment;

/**
 * Opens the app's top-level screens in a router (sign-in, registration, the destination chooser,
 * the start tab) and marks the main screen's selected tab. A router argument may be null: the
 * screen is then built but not shown.
 */
public interface NavigationController {

    /** The parts of the app a screen can mark as selected in the main screen's tab bar. */
    enum Section {
        HOME, ACCOUNTS, MORE
    }

    /** Builds the screens that callers open themselves. */
    interface FragmentFactory {
        BaseFragment createOnboardingFragment(Bundle args);

        BaseFragment createFreeTrialFragment(Bundle args);

        BaseFragment createSettingsFragment();

        /** The publications screen (the publications hub); args may carry "no_feed". */
        BaseFragment createPublicationsFragment(Bundle args);

        /** The params naming a screen (SCREEN_KEY holds its name), for get() and RouterFragment.navigateTo. */
        Bundle create(String screen);
    }

    /** The params' key holding the screen's name. */
    String SCREEN_KEY = "screen";

    /** The screen the params (FragmentFactory.create) name, with the params as its args. */
    BaseFragment get(Bundle params);

    FragmentFactory getFragmentFactory();

    /** requestCode -1 asks for no result; otherwise it goes to the screen as "requestForResult". */
    BaseFragment openAuthorization(RouterFragment router, Bundle args, int requestCode);

    BaseFragment openRegistration(RouterFragment router, Bundle args, int requestCode);

    /** The authorization screen, or the registration when signUp; forResult asks for REQUEST_SIGN_IN's result. */
    BaseFragment openSignIn(RouterFragment router, boolean signUp, boolean forResult, Bundle args);

    int REQUEST_SIGN_IN = 10001;

    /** The destination chooser; args carry DESTINATION_SCREEN_KEY. */
    BaseFragment openDestination(RouterFragment router, Bundle args, int requestCode);

    /** Shows the user's start tab (DataSource.getStartActivity()) as the router's only screen. */
    BaseFragment openStartScreen(RouterFragment router, Bundle args);

    /** The header's home button: the user's start screen becomes the router's only screen. */
    default void navigate(RouterFragment router) {
        openStartScreen(router, null);
    }

    /** Opens the fragment on top of the router, with args added to its own. */
    void openFragment(RouterFragment router, BaseFragment fragment, Bundle args);

    void setSelectedSection(BaseFragment fragment, Section section);
}
