/*
 * Shows and manages one account's details screen: the avatar, the profile rows, the subscription
 * and products, the linked social accounts, the offline and email-consent switches, and the
 * sign-out, delete and password actions. newInstance stores only the service id. onCreateView
 * resolves the service, wires listeners and sets visibility from app config and network state,
 * then calls refreshAccountDetails to draw from the subscription, products and social-account
 * fields already held, and loadAccountData to start the RxJava requests. Each row container keeps
 * its child 0 and is cleared down to it before a redraw, so repeated redraws do not duplicate
 * rows. Profile data arrives through showUserInfo, which rebuilds the info block and the consent
 * switches.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.authorization.view.OvalButton;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsPropertyView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ResponseMapper;
import com.evsanor.pressreader.android.core.net.ServiceRequest;
import com.evsanor.pressreader.android.view.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import profile.AccountActions;
import app.auth.AuthMethod;
import app.auth.ExternalAuthProvider;
import avatar.AvatarController;
import base.BaseFragment;
import app.account.ClickDispatcher;
import app.account.ClickDispatcher2;
import androidx.core.content.ContextCompat;
import config.AppConfig;
import app.callbacks2.MultiViewClickListener;
import app.core.NetworkUtils;
import app.core.SubscriptionState;
import app.util.DateFormats;
import app.util2.FeatureFlags;
import io.reactivex.disposables.CompositeDisposable;
import fallbacks.ErrorFallback;
import app.transport.PurchaseHandler;
import handlers.SubscriptionCombiner;
import app.dispatch.AccountsFragment2.AccountsHost;
import app.auth2.AuthCallable;
import app.account.NewsDigestFragment;
import app.di.AppComponent3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.navigation.NavigationController;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.internal.operators.single.SingleMap;
import products.Product;
import profile.AccountDetailsView;
import io.reactivex.Single;
import app.repository.UserProfileRepository;
import results.ResultConsumer;
import io.reactivex.schedulers.Schedulers;
import app.service.auth.ServiceAuthManager;
import socialauth.AuthMethodRegistry;
import app.api.SubscriptionApi;
import app.callbacks2.ClickHandler;
import com.appboy.ui.inappmessage.b_2;
import userinfo.UserInfoCallback;
import app.viewmodel.AccountViewModel;
import zippers.SocialAccountsCombiner;

/**
 * Implements the details-view and user-info callbacks, so profile data and progress reach this
 * class through showUserInfo and showProgress.
 */
public class AccountDetailsFragment extends BaseFragment implements AccountDetailsView, UserInfoCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Index of the first child removed when a container is cleared, so child 0 always stays; for
     * example, a container with 4 children is cut to 1 by removing index 1 three times.
     */
    private static final int FIRST_INDEX = 1;
    public AvatarController avatarController;

    public Service service;

    public AccountViewModel accountViewModel;

    public ImageView avatarView;
    /**
     * Holds every Rx subscription started by loadAccountData and loadDisplayName.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Toolbar toolbar;
    /**
     * The subscription being shown. While it is null, populateSubscriptionInfo shows a spinner or
     * a sign-in line instead of subscription rows, and onDestroyView sets it back to null.
     */
    public SubscriptionState subscription;
    /**
     * Product rows drawn under the subscription; a null or empty list hides the products block.
     */
    public List<Product> products;

    /**
     * Opt-in states set in showUserInfo; the email-consent header reads both when it is clicked.
     */
    public boolean offersAndPromotionsEnabled = false;

    public boolean newsDigestEnabled = false;
    /** The account setting the settings check box toggles (sent with AccountSettingsApi.update) and its state. */
    public String settingName;
    public boolean settingEnabled;
    public AccountActions accountActions;
    public View rootView;
    /**
     * Linked-account details keyed by auth method id. When this or socialAccounts is null,
     * populateSocialAccounts shows a progress row instead of account rows.
     */
    public Map<String, ExternalAuthProvider> socialAccountInfos;
    public Collection<AuthMethod> socialAccounts;
    public UserProfileRepository accountRepository;
    public ServiceAuthManager accountPresenter;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Only the service id goes into the arguments, and onCreateView looks the service up again, so
     * the fragment can be rebuilt from its saved arguments. needShowAvatar chooses between the
     * avatar block and the info header, and hideToolbar is read by updateToolbarVisibility.
     */
    public static AccountDetailsFragment newInstance(Service service, boolean needShowAvatar,
                                                     boolean hideToolbar) {
        Bundle args = new Bundle();
        args.putLong("service_id", service.id);
        args.putBoolean("need_show_avatar", needShowAvatar);
        args.putBoolean("hide_toolbar", hideToolbar);
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Dependencies are taken from the app component at view creation, before any of the code
        // below uses them.
        AppComponent3 component = AppComponent3.getInstance();
        accountRepository = component.getUserProfileRepository();
        accountPresenter = component.getServiceAuthManager();
        viewModelFactory = component.getViewModelFactory();

        // The model is scoped to the activity, so fragments in the same activity share one
        // AccountViewModel; its errors are observed for this view's lifecycle owner.
        accountViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AccountViewModel.class);
        accountViewModel.errors.observe(
                this.getViewLifecycleOwner(),
                new ObserverDispatcher(this, 0)
        );

        rootView = inflater.inflate(R.layout.account_details, container, false);
        // If the id no longer resolves to a service, an empty View is returned and no listeners or
        // loads are set up. rootView stays inflated, and refreshAccountDetails returns early on
        // the null service.
        service = AppComponent3.getInstance().getServiceManager().findById(getArgs().getLong("service_id"));
        if (service == null) {
            return new View(getContext(), null);
        }
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new b_2(this, 3));
        updateToolbarVisibility();
        accountActions = new AccountActions(this, accountRepository, service, getActivity());
        avatarController = new AvatarController(service, this, null);
        // Either the avatar container or the info header shows, not both: true shows the avatar
        // and hides the header. The header may be absent from the layout, hence the null check.
        boolean needShowAvatar = getArgs().getBoolean("need_show_avatar");
        rootView.findViewById(R.id.avatar_container).setVisibility(needShowAvatar
                ? View.VISIBLE
                : View.GONE);
        View infoHeader = rootView.findViewById(R.id.info_header);
        if (infoHeader != null) {
            infoHeader.setVisibility(needShowAvatar ? View.GONE : View.VISIBLE);
        }
        avatarView = rootView.findViewById(R.id.avatar);

        SettingsActionView signOut = rootView.findViewById(R.id.sign_out_action_view);
        // On unregistered services the same sign-out row carries the reset-activation label.
        signOut.getName().setText(getString(service != null && service.isUnregistered()
                ? R.string.reset_activation
                : R.string.sign_out));

        // Delete Account
        View deleteAccount = rootView.findViewById(R.id.delete_account_block);
        SettingsActionView deleteAccountView = rootView.findViewById(R.id.delete_account_action_view);


        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 15sp.
        deleteAccountView.getName().setTextSize(2, 15);
        deleteAccountView.getName().setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.grey_light_8));
        AppConfig.Features features = AppComponent3.getInstance().getConfig().features;
        // Delete is offered only when the feature is on, none of the three deletion restrictions
        // is set, the user is registered and not unregistered, and the device is online; all of
        // this is checked once, when the view is created.
        if (features.deleteAccountEnabled
                && !features.deletionHidden
                && !features.deletionRestricted
                && !features.deletionManaged
                && service != null
                && service.isRegisteredUser()
                && !service.isUnregistered()
                && NetworkUtils.isNetworkConnected()) {
            deleteAccount.setVisibility(View.VISIBLE);
        } else {
            deleteAccount.setVisibility(View.GONE);
        }

        // The click listener is set even when the block is hidden.
        deleteAccount.setOnClickListener(new com.appboy.ui.inappmessage.c_2(this, 4));

        // Avatar taps and photo taking need an online account that is not unregistered; otherwise
        // the photo button and the password block are hidden.
        if (service != null
                && !service.isUnregistered()
                && NetworkUtils.isNetworkConnected()) {
            avatarView.setOnClickListener(new ViewClickListener2(this, 0));
            rootView.findViewById(R.id.btn_take_photo).setOnClickListener(new ViewClickListener2(this, 0));
        } else {
            rootView.findViewById(R.id.btn_take_photo).setVisibility(View.GONE);
            rootView.findViewById(R.id.password_block).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.sign_out_block).setOnClickListener(new ViewClickListener(this, 0));
        // Config can hide the password block even when the branch above left it visible.
        if (!AppComponent3.getInstance().getConfig().accountSettings.passwordChangeEnabled) {
            rootView.findViewById(R.id.password_block).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.autodelivery_block).setVisibility(AppComponent3.getInstance().getConfig()
                .accountSettings.autodeliveryHidden
                ? View.GONE
                : View.VISIBLE);
        rootView.findViewById(R.id.autodelivery_action_view).setOnClickListener(new ViewClickListener3(this, 0));
        rootView.findViewById(R.id.device_management_action_view).setOnClickListener(new MultiViewClickListener(this, 4));
        // The offline block appears only for services that support offline and are either opted
        // out or already available offline; the switch starts checked when offline is not
        // disabled.
        if (service.supportsOffline && (service.offlineDisabled
                || AppComponent3.getInstance().getOfflineManager().isAvailableOffline(service))) {
            rootView.findViewById(R.id.offline_block).setVisibility(View.VISIBLE);
            SettingsCheckBoxView offlineRow = rootView.findViewById(R.id.offline_row);
            SwitchCompat accountOfflineCb = offlineRow.getCheckBox();
            accountOfflineCb.setChecked(!service.offlineDisabled);
            offlineRow.setOnClickListener(new com.appboy.ui.widget.a_2(this, accountOfflineCb, 1));
        }

        // Both holders follow the same config check; populateSubscriptionInfo can later hide the
        // products holder again when there are no products.
        int visible = canShowSubscriptions() ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.subcription_container_holder).setVisibility(visible);
        rootView.findViewById(R.id.products_container_holder).setVisibility(visible);
        // Draws first from state already held, which shows spinners while that state is still
        // null, then starts the requests.
        refreshAccountDetails();
        loadAccountData();
        return rootView;
    }

    /**
     * Uses displayName and falls back to getName when it is empty. An unregistered service always
     * gets the unregistered string instead, and without a service the title is null.
     */
    @Override
    public final String getTitle() {
        if (service != null) {
            String serviceName = service.displayName;
            SimpleDateFormat serviceNameFormat = DateFormats.DEFAULT_FORMAT;
            if(TextUtils.isEmpty(serviceName)){
                serviceName = service.getName();
            } else {
                serviceName = service.displayName;
            }
            if(service.isUnregistered()){
                serviceName = getString(R.string.unregistered);
            }
            return serviceName;
        }
        return null;
    }


    /**
     * hide_toolbar defaults to false, so the toolbar shows when the argument is absent; nothing
     * happens before the toolbar has been found.
     */
    public final void updateToolbarVisibility() {
        View toolbarView = toolbar;
        if (toolbarView != null) {
            boolean hideToolbar = getArgs().getBoolean("hide_toolbar", false);
            toolbarView.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Synchronized on the fragment, so two refreshes cannot interleave their container rebuilds.
     * Returns early while finishing, before the view exists, or without a service.
     */
    public final void refreshAccountDetails() {
        synchronized (this) {
            if (isFinishing() || rootView == null || service == null) {
                return;
            }
            loadAvatar(service);
            if (canShowSubscriptions()) {
                populateSubscriptionInfo();
            }

            // Social accounts need the feature flag, a registered user that is not unregistered,
            // and no offline support; isSubscriptionVisible covers the flag, registration and
            // offline, and this line adds the unregistered check.
            if (isSubscriptionVisible()
                    && service.isRegisteredUser()
                    && !service.isUnregistered()
                    && !service.supportsOffline) {
                populateSocialAccounts(rootView);
            } else {
                hideSocialAccounts();
            }
        }
    }

    /**
     * When online, starts up to three async loads chosen by config. Offline, it only hides
     * sections. In both cases it then fills the info block: for an editable account through
     * avatarController.refresh(false), otherwise with a single service-name row.
     */
    public final void loadAccountData() {
        if (NetworkUtils.isNetworkConnected()) {
            if (canShowSubscriptions()) {
                // Zips subscription status with the sparse profile request, so the success
                // consumer gets one combined value from SubscriptionCombiner. If either source
                // fails, the error goes to ERROR_LOGGER and the success consumer is not called.
                Single subscriptionTask = Single.zip(
                                SubscriptionApi.subscriptionStatusAsync(service),
                                accountRepository.getProfileSparseArray(
                                        service,
                                        true,
                                        true
                                ),
                                SubscriptionCombiner.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread());
                // ConsumerSingleObserver is itself a Disposable, so adding it to disposables after
                // subscribing lets the composite cancel the request.
                ConsumerSingleObserver subscriptionObserver = new ConsumerSingleObserver<>(
                        new vb.CallbackDispatcher(this, 1),
                        ThrowableConsumer.ERROR_LOGGER);
                subscriptionTask.subscribe(subscriptionObserver);
                disposables.add(subscriptionObserver);

                // Runs AuthCallable with 3 on the io scheduler and delivers its result to
                // ResultConsumer on the main thread.
                Single loadTask = new SingleFromCallable<>(new AuthCallable(service, 3))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ConsumerSingleObserver loadObserver = new ConsumerSingleObserver<>(
                        new ResultConsumer(this, 1),
                        ThrowableConsumer.ERROR_LOGGER);
                loadTask.subscribe(loadObserver);
                disposables.add(loadObserver);
            }
            if (isSubscriptionVisible()) {
                AuthMethodRegistry registry = AppComponent3.getInstance().getAuthMethodRegistry();
                // Limited mode lists only the limited auth methods; the list is ready at once, so
                // methodsTask never fails.
                Single methodsTask = Single.just(AppComponent3.getInstance().getConfig().mode.limited
                        ? registry.getLimitedMethods()
                        : registry.getMethods());
                // The request goes to the current session's service, not to this fragment's
                // service field, and its response is mapped by ResponseMapper.
                Single externalSystemsTask = new ServiceRequest(app.session.ServiceProvider.getCurrentService(),
                        "profile/ExternalSystems").execute();
                SingleMap externalSystems = new SingleMap<>(externalSystemsTask, ResponseMapper.INSTANCE);
                // linked accounts fall back to the error fallback value when the request fails
                Single socialAccountsTask = Single.zip(
                                methodsTask,
                                new SingleOnErrorReturn<>(externalSystems, ErrorFallback.INSTANCE, null),
                                SocialAccountsCombiner.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread());
                // Unlike the two loads above, failures here go to a dedicated consumer instead of
                // the logger.
                ConsumerSingleObserver socialAccountsObserver = new ConsumerSingleObserver<>(
                        new SocialAccountsConsumer(this, 0),
                        new SocialAccountsErrorConsumer(this, 0));
                socialAccountsTask.subscribe(socialAccountsObserver);
                disposables.add(socialAccountsObserver);
            }
        } else {
            // Offline, no request starts: social accounts and the subscription holder are hidden,
            // while the info block below is still filled.
            hideSocialAccounts();
            rootView.findViewById(R.id.subcription_container_holder).setVisibility(View.GONE);
        }
        if (isAccountEditable()) {
            avatarController.refresh(false);
        } else {
            // Non-editable accounts get no profile rows: the container is cut back to its first
            // child and gets a single service-name row, whose divider is hidden because no row
            // follows it.
            ViewGroup container = rootView.findViewById(R.id.info_container);
            while (container.getChildCount() > FIRST_INDEX) {
                container.removeViewAt(FIRST_INDEX);
            }
            addServiceNameProperty(container).getDivider().setVisibility(View.GONE);
        }
    }

    /**
     * True only outside limited mode and when subscriptions or products are enabled; in limited
     * mode both stay hidden whatever the flags say.
     */
    public final boolean canShowSubscriptions() {
        AppConfig config = AppComponent3.getInstance().getConfig();
        return !config.mode.limited
                && (AppComponent3.getInstance().getConfig().features.subscriptionsEnabled
                || config.features.productsEnabled);
    }

    /** Whether the account's details (the avatar) can be updated now: the account is editable. */
    public final boolean canUpdate() {
        return isAccountEditable();
    }

    /**
     * Needs a known service that is not unregistered and is authorized, with the network up at the
     * moment of the call, so the result can change between calls as connectivity changes.
     */
    public final boolean isAccountEditable() {
        boolean connected = NetworkUtils.isNetworkConnected();
        return service != null && !service.isUnregistered() && connected && service.isAuthorized();
    }

    /**
     * Gates the social-accounts section: the social-accounts feature, a registered user, and a
     * service without offline support. service must be non-null when this is called.
     */
    public final boolean isSubscriptionVisible() {
        return AppComponent3.getInstance().getConfig().features.socialAccountsEnabled
                && service.isRegisteredUser()
                && !service.supportsOffline;
    }

    /**
     * Runs AuthCallable with 2 off the main thread; the mask string is handed to the success
     * consumer, and failures go to ToastErrorConsumer.
     */
    public final void loadDisplayName(String accountIdentifierStrMask) {
        disposables.add(Single.fromCallable(new AuthCallable(service, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CallbackDispatcher(this, accountIdentifierStrMask, 0),
                        new ToastErrorConsumer(this, 0))
        );
    }

    public final void hideSocialAccounts() {
        rootView.findViewById(R.id.social_accounts_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.social_accounts_container).setVisibility(View.GONE);
    }

    /**
     * Has three states. If either source is still null, a progress row shows. If the method list
     * is empty, the section is hidden. Otherwise there is one row per auth method, titled with the
     * method and subtitled with the linked display name, or with no subtitle when that method is
     * not linked.
     */
    public final void populateSocialAccounts(View rootView) {
        ViewGroup container = rootView.findViewById(R.id.social_accounts_container);
        container.removeAllViews();
        if (socialAccounts == null || socialAccountInfos == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.simple_progress, container, true);
        } else if (socialAccounts.isEmpty()) {
            hideSocialAccounts();
        } else {
            for (AuthMethod authMethod : socialAccounts) {
                ExternalAuthProvider info =
                        socialAccountInfos != null
                        ? socialAccountInfos.get(authMethod.getId())
                        : null;
                String identifier = info != null ? info.displayName : null;
                View accountView = addAccountLine(container, authMethod.getTitle(), identifier);
                // Rows get the block's horizontal padding on both sides and keep the layout's own
                // vertical padding.
                Resources resources = container.getContext().getResources();
                int padding = resources.getDimensionPixelOffset(R.dimen.settings_block_horizontal_padding);
                accountView.setPadding(padding,
                        accountView.getPaddingTop(),
                        padding,
                        accountView.getPaddingBottom());
                // The icon is disabled and only shows the method's image and colors. Taps go to
                // the row's listener, which receives the linked info (null when not linked) and
                // the method.
                OvalButton icon = accountView.findViewById(com.appboy.R.id.icon);
                icon.setVisibility(View.VISIBLE);
                icon.setEnabled(false);
                icon.setImageResource(authMethod.getLayoutRes());
                icon.setColor(getResources().getColor(authMethod.getIconRes()));
                icon.setBorderColor(getResources().getColor(authMethod.getLabelRes()));
                accountView.setOnClickListener(new com.appboy.ui.contentcards.view.a_2(this, info, authMethod, 2));
            }
        }
    }

    public final void populateSubscriptionInfo() {
        ViewGroup container = rootView.findViewById(R.id.subcription_container);
        // Clears both the subscription rows and any status line drawn earlier, keeping child 0.
        while (container.getChildCount() > FIRST_INDEX) {
            container.removeViewAt(FIRST_INDEX);
        }
        if (subscription != null) {
            // Only manageable subscriptions make the whole container clickable.
            if (service.isSubscriptionManageable()) {
                container.setOnClickListener(new ViewClickListener2(this, 1));
            }
            addAccountLine(container, subscription.subscriptionId, getString(R.string.name));
            // The expiry line is skipped during the grace period or when there is no date.
            if (subscription.expiryDate != null && !subscription.isGracePeriod) {
                addAccountLine(
                        container,
                        new SimpleDateFormat(
                                getString(R.string.date_format_2),
                                Locale.getDefault()).format(subscription.expiryDate),
                        getString(R.string.expiration_date));
            }
            AppConfig config = AppComponent3.getInstance().getConfig();
            // Shown only for premium subscriptions while graceDays is below credits.displayLimit;
            // for example, with a limit of 10, a value of 3 shows and 10 does not.
            if (subscription.isPremium && subscription.graceDays < config.credits.displayLimit) {
                addAccountLine(container, String.valueOf(subscription.graceDays),
                        getString(R.string.remaining_credits));
            }
            ViewGroup productsContainerHolder = rootView.findViewById(R.id.products_container_holder);
            if (products != null && !products.isEmpty()) {
                productsContainerHolder.setVisibility(View.VISIBLE);
                ViewGroup productsContainer = rootView.findViewById(R.id.products_container);
                // The same clearing as FIRST_INDEX, written with the literal 1.
                while (productsContainer.getChildCount() > 1) {
                    productsContainer.removeViewAt(1);
                }
                for (Product product : products) {
                    View productView = LayoutInflater.from(getContext()).inflate(
                            R.layout.account_product_line,
                            productsContainer,
                            false
                    );
                    ((TextView) productView.findViewById(R.id.product_name)).setText(product.details.name);
                    // Without a renewal date only the description shows. With one, the text is the
                    // description, a bar, the auto-renewed label and the date as day, full month
                    // name and year in the default locale, with a trailing space.
                    if (product.renewalDate == null) {
                        ((TextView) productView.findViewById(R.id.product_description)).setText(
                                product.details.description);
                    } else {
                        ((TextView) productView.findViewById(R.id.product_description)).setText(
                                String.format(
                                        "%s | %s %s ",
                                        product.details.description,
                                        getString(R.string.auto_renewed),
                                        new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                                                .format(product.renewalDate)));
                    }
                    productView.setOnClickListener(new ClickDispatcher(this, product, 2));
                    productsContainer.addView(productView);
                }
            } else {
                productsContainerHolder.setVisibility(View.GONE);
            }
        } else {
            // With no subscription held, a signed-out account gets a tappable line: reset
            // activation when unregistered, the logon name otherwise. An authorized account gets a
            // spinner.
            if (!service.isAuthorized()) {
                if (service.isUnregistered()) {
                    addAccountLine(
                            container,
                            getString(R.string.error_access_account),
                            getString(R.string.error_please_reset_activation))
                            .setOnClickListener(new ViewClickListener(this, 1));
                } else {
                    addAccountLine(
                            container,
                            service.logonName,
                            getString(R.string.account_name))
                            .setOnClickListener(new ViewClickListener3(this, 1));
                }
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.simple_progress, container, true);
            }
        }
    }


    /**
     * Both menu items go to PurchaseHandler, which receives the method and the raw identifier; the
     * masked form is used only as the menu label.
     */
    public final void showSocialAccountMenu(View v, AuthMethod authMethod, String accountIdentifierStrMask,
                                            String accountIdentifier) {
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(getActivity(), v);
        // item 2 shows the linked account, item 1 unlinks it
        if (accountIdentifier != null) {
            popup.getMenu().add(0, 2, 0, accountIdentifierStrMask);
        }
        popup.getMenu().add(0, 1, 0, R.string.unlink);
        popup.show();

        popup.setOnMenuItemClickListener(new PurchaseHandler(this, authMethod, accountIdentifier));
    }

    /**
     * Inflates without attaching and then adds the row, so the returned view is the row itself and
     * callers can attach a click listener. A null or empty subtitle hides the description.
     */
    public final View addAccountLine(ViewGroup container, String value, String subTitle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_line, container, false);
        ((TextView) view.findViewById(R.id.label)).setText(value);
        View descriptionText = view.findViewById(R.id.description_text);
        ((TextView) descriptionText).setText(subTitle);
        descriptionText.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        container.addView(view);
        return view;
    }

    /**
     * Appends a name and value row holding the service's name and returns it, so callers can hide
     * its divider.
     */
    public final SettingsPropertyView addServiceNameProperty(ViewGroup container) {
        SettingsPropertyView serviceName = new SettingsPropertyView(container.getContext());
        serviceName.getName().setText(getString(R.string.account_service_name));
        serviceName.getValue().setText(service.getName());
        container.addView(serviceName);
        return serviceName;
    }

    @Override
    public final void clearAvatar() {

    }

    /**
     * Asks for a square image sized to 160dp in pixels, using & when the URL already has a query.
     * For example, "a/p.jpg" at density 2.0 becomes "a/p.jpg?width=320&height=320", and at density
     * 1.33 the size is truncated from 212.8 to 212. An empty photoUrl leaves the current image
     * untouched.
     */
    public final void loadAvatar(Service service) {
        if (!TextUtils.isEmpty(service.photoUrl)) {
            String url = service.photoUrl;
            String avatarLoadingFormat = "%1$s";
            String appendixSymbol = url.contains("?") ? "&" : "?";
            String appendixFormat = "width=%2$s&height=%2$s";
            String urlFormat = avatarLoadingFormat +
                    appendixSymbol +
                    appendixFormat;
            String avatarUrl = String.format(
                    urlFormat,
                    url,
                    (int) (160 * FeatureFlags.density)
            );
            Glide.with(avatarView)
                    .load(avatarUrl)
                    .circleCrop()
                    .into(avatarView);
        }
    }

    @Override
    public final void onDestroyView() {
        // Clears the subscription so that a rebuilt view starts from the no-subscription state.
        // avatarController is also detached in onDetach, so it can be detached twice.
        super.onDestroyView();
        if (avatarController != null) {
            avatarController.detach();
        }
        subscription = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (avatarController != null) {
            avatarController.detach();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks the accounts section as selected each time the fragment resumes.
        getNavController().setSelectedSection(
                this,
                NavigationController.Section.ACCOUNTS
        );
    }

    /** Shown again (Back from Email preferences): the profile is read again, with the changes made there. */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        // avatarController is created only in onCreateView after the service is found.
        if (!hidden && canUpdate()) {
            avatarController.refresh(true);
        }
    }

    @Override
    public final void showUserInfo(UserInfo info) {
        // Profile data can arrive after the fragment has left its activity; without this check
        // getString and getResources would throw.
        if (!isAdded()) {
            return;
        }
        ViewGroup container = rootView.findViewById(R.id.info_container);
        while (container.getChildCount() > FIRST_INDEX) {
            container.removeViewAt(FIRST_INDEX);
        }
        // The service-name row comes first only when subscriptions can be shown.
        if (canShowSubscriptions()) {
            addServiceNameProperty(container);
        }
        if (!TextUtils.isEmpty(info.getFullName())) {
            SettingsPropertyView fullName = new SettingsPropertyView(container.getContext());
            fullName.getName().setText(getString(R.string.name));
            fullName.getValue().setText(info.getFullName());
            int dividerVisibility;
            // A child count equal to FIRST_INDEX means the full-name row is the first after the
            // kept child, which happens when no service-name row was added above.
            if (container.getChildCount() == FIRST_INDEX) {
                // the first row shows its divider only when the parent asks for it
                Fragment parentFragment = getParentFragment();
                boolean needShowDivider = parentFragment instanceof ParentListener
                        && ((ParentListener) parentFragment).shouldShowDivider();
                dividerVisibility = needShowDivider ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
            fullName.getDivider().setVisibility(dividerVisibility);
            container.addView(fullName);
        }

        // The nickname and email rows are always added, even when their values are empty.
        SettingsPropertyView nickname = new SettingsPropertyView(container.getContext());
        nickname.getName().setText(getString(R.string.nickname));
        nickname.getValue().setText(info.nickname);
        container.addView(nickname);

        SettingsPropertyView email = new SettingsPropertyView(container.getContext());
        email.getName().setText(getString(R.string.email_address));
        email.getValue().setText(info.email);
        container.addView(email);
        SettingsActionView action = new SettingsActionView(container.getContext());
        action.getName().setText(getString(R.string.settings_profile_edit));
        action.setOnClickListener(new com.appboy.ui.widget.c_2(this, info, 3));
        container.addView(action);
        // Rebound on each call, so the password action receives the latest info.
        rootView.findViewById(R.id.password_action_view).setOnClickListener(new com.appboy.ui.widget.d_2(this, info, 2));
        View emailConsentHeader = rootView.findViewById(R.id.email_consent_header);
        SettingsCheckBoxView newsDigestSwitch = rootView.findViewById(R.id.news_digest_switch);
        SettingsCheckBoxView offersAndPromSwitch = rootView.findViewById(R.id.offers_and_promotions_switch);
        // Limited mode hides the consent header and both switches.
        int visibility = AppComponent3.getInstance().getConfig().mode.limited ? View.GONE : View.VISIBLE;
        emailConsentHeader.setVisibility(visibility);
        newsDigestSwitch.setVisibility(visibility);
        offersAndPromSwitch.setVisibility(visibility);
        String description = getResources().getString(R.string.news_digest_description);
        newsDigestSwitch.getDescription().setText(description);
        newsDigestSwitch.getDescription().setVisibility(View.VISIBLE);
        // The offers description is a format string filled with the app name.
        description = String.format(
                getResources().getString(R.string.offers_and_promotions_description),
                getResources().getString(R.string.app_name)
        );
        offersAndPromSwitch.getDescription().setText(description);
        offersAndPromSwitch.getDescription().setVisibility(View.VISIBLE);
        // The fields track the switches' initial states so that the header can pass them on.
        newsDigestEnabled = info.newsDigestSubscribed;
        newsDigestSwitch.getCheckBox().setChecked(info.newsDigestSubscribed);
        newsDigestSwitch.setOnClickListener(new ClickDispatcher2(this, newsDigestSwitch, 1));
        offersAndPromotionsEnabled = info.offersSubscribed;
        offersAndPromSwitch.getCheckBox().setChecked(info.offersSubscribed);
        offersAndPromSwitch.setOnClickListener(new ClickHandler(this, offersAndPromSwitch, 3));
        // The header opens the opt-in on its own screen, with the account's present choices.
        emailConsentHeader.setOnClickListener(v -> {
            // The lambda reads the fields when clicked, not the info passed here, so any later
            // change to the fields is what gets sent.
            Bundle choices = new Bundle();
            choices.putBoolean(NewsDigestFragment.KEY_NEWS, newsDigestEnabled);
            choices.putBoolean(NewsDigestFragment.KEY_PROMO, offersAndPromotionsEnabled);
            getNavController().openFragment(getRouterFragment(), new NewsDigestFragment(), choices);
        });
    }

    @Override
    public final void showProgress() {
        // Appends a spinner to the info container. hideProgress does nothing, so the spinner stays
        // until showUserInfo or loadAccountData clears the container back to its first child.
        LayoutInflater.from(getContext()).inflate(
                R.layout.simple_progress,
                rootView.findViewById(R.id.info_container),
                true
        );
    }

    @Override
    public final ImageView getAvatarView() {
        return avatarView;
    }

    @Override
    public final Context getContext() {
        // Returns the host activity, which is null while the fragment is detached; the inflaters
        // in this class use this context.
        return getActivity();
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns the first child of the main router that implements AccountsHost, or null when there
     * is no router or no child matches.
     */
    public final AccountsHost findParentListener() {
        RouterFragment router = getMainRouter();
        if (router != null) {
            for (Fragment fragment : router.getChildFragments()) {
                if (fragment instanceof AccountsHost) {
                    return (AccountsHost) fragment;
                }
            }
        }
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order matters. Results that are not OK are dropped, accountActions then gets first claim
        // on the request code, and only unclaimed codes reach the checks below: 2000 reloads all
        // account data, and 20002 refreshes the avatar when the account is editable.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (accountActions.handleActivityResult(requestCode, data)) {
            return;
        } else if (requestCode == 2000) {
            loadAccountData();
        } else if (requestCode == 20002 && isAccountEditable()) {
            avatarController.refresh(true);
        }
    }

    /**
     * Implemented by a parent fragment; shouldShowDivider decides whether the full-name row shows
     * its divider when it is the first added row.
     */
    public interface ParentListener {
        void onRefreshRequested();
        boolean shouldShowDivider();
    }



    /** The screen's back navigation. */
    public final Navigator navigator = new Navigator();

    /** Leaves the details screen through its router. */
    public final class Navigator {
        /**
         * Does nothing when the fragment has no router.
         */
        public void onBack() {
            com.evsanor.pressreader.android.core.RouterFragment router = getRouterFragment();
            if (router != null) {
                router.handleBack();
            }
        }
    }
}
