package app.navigation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.oem.Main;

import app.account.AuthorizationFragment;
import app.auth3.SignUpFragment;
import app.di.AppComponent3;
import app.fragments.FreeTrialExpiredFragment;
import app.fragments.MoreFragment;
import app.fragments.MyLibraryFragment;
import app.fragments.MyLibraryFragment2;
import app.home.CollectionPagerFragment;
import app.home.HomeFragment;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.SearchFragment;
import base.BaseFragment;
import config.AppConfig;
import onboarding.OnboardingFragment;
import settings.SettingsFragment;

/** The app's NavigationController: builds the screens and shows them in the given router. */
public final class NavigationControllerImpl implements NavigationController {
    /** The tab opened when the user chose no start tab. */
    public static final String DEFAULT_TAB = "Newsfeed";

    private final FragmentFactory fragmentFactory = new FragmentFactory() {
        @Override
        public BaseFragment createOnboardingFragment(Bundle args) {
            return withArgs(new OnboardingFragment(), args);
        }

        @Override
        public BaseFragment createFreeTrialFragment(Bundle args) {
            return new FreeTrialExpiredFragment(args);
        }

        @Override
        public BaseFragment createSettingsFragment() {
            return new SettingsFragment();
        }

        @Override
        public BaseFragment createPublicationsFragment(Bundle args) {
            return withArgs(new PublicationsHubFragment(), args);
        }

        @Override
        public Bundle create(String screen) {
            Bundle params = new Bundle();
            params.putString(SCREEN_KEY, screen);
            return params;
        }
    };

    /** The screen name of the library's full list of downloaded issues (MyLibraryFragment2). */
    public static final String SCREEN_LIBRARY_ALL = "MyLibraryAll";

    /** The screen name of the search screen (ArticleActions.openSearch). */
    public static final String SCREEN_SEARCH = "search";

    /**
     * The screen of a start tab key (DataSource.getStartActivity()): "MyLibrary", "Newsfeed",
     * "LocalStore", "More", or "LocalStore|Mode" for the store filtered by a NewspaperFilter.Mode; the news
     * feed is the collections pager in the bookmarks display mode.
     */
    public static BaseFragment createTabFragment(String tab) {
        if ("MyLibrary".equals(tab)) {
            return new MyLibraryFragment();
        }
        if ("More".equals(tab)) {
            return new MoreFragment();
        }
        if (tab.startsWith("LocalStore")) {
            PublicationsHubFragment hub = new PublicationsHubFragment();
            int separator = tab.indexOf('|');
            if (separator >= 0) {
                NewspaperFilter.Mode mode = NewspaperFilter.Mode.valueOf(tab.substring(separator + 1));
                NewspaperFilter filter = new NewspaperFilter(mode);
                // Its list is titled as its tab.
                if (mode == NewspaperFilter.Mode.Favorites) {
                    filter.title = AppComponent3.getInstance().context.getString(R.string.tab_favorites);
                }
                hub.getArgs().putParcelable("filter", filter);
            }
            return hub;
        }
        // The hub observes the title's collections in the display modes other than None and the
        // RSS feed: there the news tab is the collections pager, one feed page per collection.
        AppConfig.ReaderMode mode = AppComponent3.getInstance().getConfig().reader.mode;
        if (mode != AppConfig.ReaderMode.None && mode != AppConfig.ReaderMode.PublicationsRSSFeed) {
            return new CollectionPagerFragment();
        }
        return new HomeFragment();
    }

    private static BaseFragment withArgs(BaseFragment fragment, Bundle args) {
        if (args != null) {
            fragment.getArgs().putAll(args);
        }
        return fragment;
    }

    private static BaseFragment open(RouterFragment router, BaseFragment fragment, Bundle args, int requestCode) {
        withArgs(fragment, args);
        if (requestCode != -1) {
            fragment.getArgs().putInt(BaseFragment.KEY_REQUEST_FOR_RESULT, requestCode);
        }
        if (router != null) {
            router.openFragment(fragment);
        }
        return fragment;
    }

    @Override
    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    @Override
    public BaseFragment openAuthorization(RouterFragment router, Bundle args, int requestCode) {
        return open(router, new AuthorizationFragment(), args, requestCode);
    }

    /** The sign-up screen; the args say where sign-up started (is_user_signing_up, show_skip_button). */
    @Override
    public BaseFragment openRegistration(RouterFragment router, Bundle args, int requestCode) {
        return open(router, new SignUpFragment(), args, requestCode);
    }

    @Override
    public BaseFragment openSignIn(RouterFragment router, boolean signUp, boolean forResult, Bundle args) {
        Bundle signInArgs = new Bundle();
        if (args != null) {
            signInArgs.putAll(args);
        }
        if (signUp) {
            signInArgs.putBoolean("is_user_signing_up", true);
            return openRegistration(router, signInArgs, forResult ? REQUEST_SIGN_IN : -1);
        }
        return openAuthorization(router, signInArgs, forResult ? REQUEST_SIGN_IN : -1);
    }

    @Override
    public BaseFragment get(Bundle params) {
        String screen = params.getString(SCREEN_KEY);
        BaseFragment fragment = SCREEN_LIBRARY_ALL.equals(screen) ? new MyLibraryFragment2()
                : SCREEN_SEARCH.equals(screen) ? new SearchFragment() : createTabFragment(screen);
        return withArgs(fragment, params);
    }

    @Override
    public BaseFragment openDestination(RouterFragment router, Bundle args, int requestCode) {
        return open(router, new catalog.CatalogFragment(), args, requestCode);
    }

    @Override
    public BaseFragment openStartScreen(RouterFragment router, Bundle args) {
        String tab = AppComponent3.getInstance().getSettings().getStartActivity();
        BaseFragment fragment = withArgs(createTabFragment(tab != null ? tab : DEFAULT_TAB), args);
        if (router != null) {
            router.switchTo(fragment);
        }
        return fragment;
    }

    @Override
    public void openFragment(RouterFragment router, BaseFragment fragment, Bundle args) {
        open(router, fragment, args, -1);
    }

    /** Checks the section's tab in Main's bottom bar; sections without a tab leave the bar as it is. */
    @Override
    public void setSelectedSection(BaseFragment fragment, Section section) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof Main && section != Section.ACCOUNTS) {
            MenuItem item = ((Main) activity).bottomNavigation.getMenu().findItem(section == Section.MORE ? R.id.tab_more : R.id.tab_newsfeed);
            item.setChecked(true);
        }
    }
}
