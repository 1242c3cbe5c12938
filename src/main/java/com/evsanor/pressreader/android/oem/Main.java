package com.evsanor.pressreader.android.oem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import analytics2.AnalyticsTracker;
import app.core.ServiceManager;
import app.di.AppComponent3;
import app.callbacks2.ReaderActivity;
import app.dispatch4.MultiCallback;
import app.dispatch6.ObserverDispatcher;
import app.dispatch6.ObserverDispatcher2;
import app.fragments.AccountFragment;
import app.fragments.FreeTrialExpiredFragment;
import app.navigation.NavigationController;
import app.navigation.NavigationControllerImpl;
import app.onboarding.OnboardingStatus;
import app.repository.UserProfileRepository;
import app.service.auth.DeviceAuthorizationController;
import app.splash.ConsentDismissHandler;
import app.splash.DialogButtonListener;
import app.splash.SplashStage;
import app.splash.SplashViewModel;
import base.BaseFragment;
import config.AppConfig;
import config.DataSource;
import config.DatabaseHelper;
import io.reactivex.disposables.CompositeDisposable;
import host.ActivityHost;
import onboarding.OnboardingFragment;

/**
 * The launcher activity. It runs the splash flow (SplashViewModel: the stage and the one-shot
 * events), then shows the user's start tab in the main router above a bottom bar of start tabs;
 * the dialog router lies over both.
 */
public class Main extends ReaderActivity
        implements ActivityHost, FreeTrialExpiredFragment.FreeTrialListener, OnboardingFragment.OnboardingListener {
    public static final int DEFAULT_VALUE = 0;
    public static final int requestCode = DEFAULT_VALUE;

    private static final String TAG_MAIN_ROUTER = "main_router";
    private static final String TAG_DIALOG_ROUTER = "dialog_router";

    public final int signUpRequestCode = 1001;
    public final int authorizationRequestCode = 1002;
    public final int destinationRequestCode = 1003;
    public final int onboardingRequestCode = 1004;
    public final int freeTrialRequestCode = 1005;

    public RouterFragment routerFragment;
    public RouterFragment dialogRouterFragment;
    public View navigationBarContainer;
    public BottomNavigationView bottomNavigation;
    public final NavigationBar navbar = new NavigationBar();
    public NavigationController navigationController;
    public AnalyticsTracker analyticsTracker;
    public UserProfileRepository userProfileRepository;
    public AlertDialog startupDialog;
    private SplashViewModel splashViewModel;
    /** The device's registration data. */
    public DatabaseHelper generalInfo;
    /** The activity's subscriptions; disposed when it is destroyed. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** The bottom bar's state: it is shown only when it offers more than one tab. */
    public final class NavigationBar {
        public boolean isVisible() {
            return bottomNavigation.getMenu().size() > 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent3.initialize(this);
        AppComponent3 component = AppComponent3.getInstance();
        navigationController = component.getNavigationController();
        analyticsTracker = component.analyticsTracker;
        userProfileRepository = component.getUserProfileRepository();
        generalInfo = component.databaseHelper;

        setContentView(R.layout.activity_main);
        navigationBarContainer = findViewById(R.id.navigation_bar_container);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            routerFragment.switchTo(NavigationControllerImpl.createTabFragment(tabOf(item.getItemId())));
            return true;
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            routerFragment = new RouterFragment();
            dialogRouterFragment = new RouterFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, routerFragment, TAG_MAIN_ROUTER)
                    .add(R.id.dialog_router_container, dialogRouterFragment, TAG_DIALOG_ROUTER)
                    .commitNow();
        } else {
            routerFragment = (RouterFragment) fragmentManager.findFragmentByTag(TAG_MAIN_ROUTER);
            dialogRouterFragment = (RouterFragment) fragmentManager.findFragmentByTag(TAG_DIALOG_ROUTER);
        }

        splashViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SplashViewModel(component.getConfig(), component.getSettings(), component.getServiceManager());
            }
        }).get(SplashViewModel.class);
        // While the splash runs, its screen is the main router's content.
        if (savedInstanceState == null && splashViewModel.stage.getValue() != SplashStage.Closed) {
            routerFragment.openFragment(new AccountFragment());
        }
        splashViewModel.stage.observe(this, new ObserverDispatcher(this, 1));
        splashViewModel.events.observe(this, new ObserverDispatcher2(this, 1));
        // The device's service is authorized (registered on the first start); the change of service
        // that follows runs the splash flow on.
        DeviceAuthorizationController authorization = new DeviceAuthorizationController(this, false);
        authorization.authorizedListener = new MultiCallback(this, 0);
        authorization.progressListener = new DeviceAuthorizationController.ProgressListener() {
            @Override
            public void onStart() {
                progressDialog = new progress.BlockingDialog(Main.this, getString(R.string.dlg_processing));
                progressDialog.show();
            }

            @Override
            public void onFinish() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        };
        authorization.checkAuthorizationState();
        // A switch to a signed-in account signs in again when the settings ask for it.
        disposables.add(new login.AutoLoginHandler(this).listen());
        inAppUpdater = new app.core.InAppUpdater(this);
    }

    /** Offers the store's update of the app (app.core.InAppUpdater); made with the activity. */
    public app.core.InAppUpdater inAppUpdater;

    /** Back in front: an update that was downloaded installs, an immediate one that was left goes on. */
    @Override
    public void onResume() {
        super.onResume();
        inAppUpdater.updateManager.b().a(v8.c_2.a, new app.radio.ActionDispatcher(inAppUpdater, 1));
    }

    /** The start tab key of a bottom bar item (see NavigationControllerImpl.createTabFragment). */
    private static String tabOf(int itemId) {
        if (itemId == R.id.tab_my_library) {
            return "MyLibrary";
        }
        if (itemId == R.id.tab_local_store) {
            return "LocalStore";
        }
        if (itemId == R.id.tab_favorites) {
            return "LocalStore|Favorites";
        }
        if (itemId == R.id.tab_more) {
            return "More";
        }
        return "Newsfeed";
    }

    /** Replaces the splash screen with the start tab; a tab already shown stays. */
    public void showMainContent() {
        Fragment root = routerFragment.hasChild() ? routerFragment.getChildFragments().get(0) : null;
        if (root == null || root instanceof AccountFragment) {
            navigationController.openStartScreen(routerFragment, null);
        }
        // The start's catalogue choice, asked for while the splash was up, for a user still signed out.
        if (catalogSelectionPending && !getAccountState().isSignedIn()) {
            openCatalogSelection();
        }
        catalogSelectionPending = false;
        // The start's trial check: a running or ended free trial shows its screen (EventConsumer 12).
        if (getAppConfiguration().trial.enabled) {
            splashViewModel.loadHomefeedCache();
        }
    }

    public boolean hasDialogs() {
        return dialogRouterFragment.hasChild();
    }

    /** Opens the destination screen an intent names in its DESTINATION_SCREEN_KEY extra. */
    public void handleIntent(Intent intent) {
        if (intent != null && intent.getStringExtra("DESTINATION_SCREEN_KEY") != null) {
            navigationController.openDestination(routerFragment, intent.getExtras(), -1);
            intent.removeExtra("DESTINATION_SCREEN_KEY");
        }
    }

    /** The main router's top screen. */
    public BaseFragment getCurrentFragment() {
        return routerFragment.getTopBaseFragment();
    }

    public RouterFragment getRouterFragment() {
        return routerFragment;
    }

    public AppConfig getAppConfiguration() {
        return AppComponent3.getInstance().getConfig();
    }

    public DataSource getUserSettings() {
        return AppComponent3.getInstance().getSettings();
    }

    public void closeApp() {
        finish();
    }

    public void openSignIn() {
        navigationController.openAuthorization(routerFragment, null, authorizationRequestCode);
    }

    public ServiceManager getServiceManager() {
        return AppComponent3.getInstance().getServiceManager();
    }

    /** Sign-in, over the main router. */
    public void requestAuthorization() {
        openSignIn();
    }

    /** Shows the start tab again, for a new current service; while the splash is up, its end shows it. */
    public void reloadContent() {
        if (splashViewModel.stage.getValue() == SplashStage.Closed) {
            navigationController.openStartScreen(routerFragment, null);
        }
    }

    /** Set when the start's catalogue check asks for the choice while the splash is up: its end opens it. */
    private boolean catalogSelectionPending;

    /** The publication catalogue to choose from, in the dialog router over the start tab; while the splash is up, its end opens it. */
    public void openCatalogSelection() {
        if (splashViewModel.stage.getValue() != SplashStage.Closed) {
            catalogSelectionPending = true;
            return;
        }
        Bundle args = new Bundle();
        args.putString("DESTINATION_SCREEN_KEY", "DESTINATION_SCREEN_HOME");
        navigationController.openDestination(dialogRouterFragment, args, destinationRequestCode);
    }

    /** The app can't go on without the user: sign in, or leave the app. A shown dialog stays. */
    public void showStartupDialog() {
        if (startupDialog != null && startupDialog.isShowing()) {
            return;
        }
        startupDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.startup_sign_in_required)
                .setCancelable(false)
                .setPositiveButton(R.string.sing_in, new DialogButtonListener(this, 0))
                .setNegativeButton(R.string.btn_cancel, new DialogButtonListener(this, 1))
                .show();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /** Closes the free-trial screens in the main router. */
    public void closeFreeTrial() {
        for (Fragment fragment : routerFragment.getChildFragments()) {
            if (fragment instanceof FreeTrialExpiredFragment) {
                routerFragment.popFragment(fragment);
            }
        }
    }

    /** Subscribing means the subscription offers: the bundles screen, which asks a guest to sign in when a purchase needs it. */
    @Override
    public void onSubscribe() {
        closeFreeTrial();
        AppComponent3.getInstance().getArticleActions().openBundles(routerFragment, null);
    }

    @Override
    public void onDismiss() {
        closeFreeTrial();
    }

    @Override
    public void onContinue() {
        closeFreeTrial();
    }

    /** Onboarding closed, finished or left: the splash records the status it ended with and closes. */
    @Override
    public void onOnboardingClosed() {
        new ConsentDismissHandler(splashViewModel).invoke(getUserSettings().isOnboardingCompleted()
                ? OnboardingStatus.COMPLETED : OnboardingStatus.CANCELLED_OR_ABORTED);
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public RouterFragment getMainRouter() {
        return routerFragment;
    }

    @Override
    public RouterFragment getDialogRouter() {
        return dialogRouterFragment;
    }

    /** Back goes to the dialogs first, then to the top screen; the start tab itself leaves the app. */
    @Override
    public void onBackPressed() {
        if (dialogRouterFragment.handleBack()) {
            return;
        }
        BaseFragment top = routerFragment.getTopBaseFragment();
        if (top != null && top.handleBack()) {
            return;
        }
        if (routerFragment.fragmentCount() > 1) {
            routerFragment.closeDialog();
            return;
        }
        super.onBackPressed();
    }

    /** The progress shown while the device authorizes its services; null when none is shown. */
    public progress.BlockingDialog progressDialog;

    /** The account of the current service (signed in or not). */
    public app.core.UserState.Account getAccountState() {
        return AppComponent3.getInstance().getUserState().account;
    }

    /** The app's configuration of features (sign-in, catalogue checks). */
    public AppConfig getFeatureConfig() {
        return AppComponent3.getInstance().getConfig();
    }

    /** The start step that opens the article an app link named, once the other start steps are done. */
    public io.reactivex.Completable openArticle(String articleId) {
        return io.reactivex.Completable.fromAction(() -> {
            app.links.Article article = new app.links.Article();
            article.articleId = articleId;
            AppComponent3.getInstance().getArticleActions().openArticleDetails(routerFragment, article);
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
