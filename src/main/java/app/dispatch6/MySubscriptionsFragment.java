/*
 * Shows the subscriptions screen. Once the binding exists, it takes its factory, analytics and
 * config from the app component, gets a BundleViewModel from the fragment's ViewModelStore, and
 * registers observers on five of its streams for the view's lifetime. Helper methods build
 * SettingsPropertyView rows, pick a subtitle, set block margins and capitalize text.
 * syncSwitchState sets a switch now, or hands it to SwitchAttachListener until the switch is
 * attached. Toolbar visibility follows toolbarHidden both at binding time and through
 * setToolbarHidden. switchViews is cleared when the view is destroyed.
 */
package app.dispatch6;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBinding;

import analytics2.AnalyticsTracker;
import base.BindingHolder;
import app.callbacks2.MultiViewClickListener;
import config.AppConfig;
import databinding.MySubscriptionsBinding;
import app.di.AppComponent3;
import kotlin.jvm.functions.Function3;
import app.util2.FeatureFlags;
import app.bundles.BundleViewModel;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsPropertyView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsSwitchView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class MySubscriptionsFragment extends BindingHolder<MySubscriptionsBinding> {

    static {
        // Assigned once in the static initializer, so DEFAULT_FLAG is always 0.
        DEFAULT_FLAG = 0;
    }

    public ViewModelProvider.Factory viewModelFactory;
    public BundleViewModel viewModel;
    /**
     * Read both in onBindingCreated and in setToolbarHidden, so a value set before the view exists
     * still decides the toolbar's first visibility.
     */
    public boolean toolbarHidden;
    public final boolean toolbarEnabled = true;
    public AnalyticsTracker analytics;
    public AppConfig appConfiguration;

    /**
     * Cleared in onDestroyView, so any entries last only as long as the current view.
     */
    public HashMap<String, SettingsSwitchView> switchViews = new HashMap<>();
    public static final int DEFAULT_FLAG;

    public MySubscriptionsFragment() {
        super(null);
    }

    @Override
    public final void onBindingCreated(MySubscriptionsBinding binding) {
        final MySubscriptionsBinding mySubscriptionsBinding = (MySubscriptionsBinding) binding;
        AppComponent3 appComponent = AppComponent3.getInstance();
        // The factory must be assigned before the ViewModelProvider is built below, since the
        // provider is created with it.
        this.viewModelFactory = appComponent.getViewModelFactory();
        this.analytics = appComponent.analyticsTracker;
        this.appConfiguration = appComponent.getConfig();
        ViewModelProvider.Factory viewModelFactory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, viewModelFactory);
        // Keyed on the fragment's ViewModelStore, so the same BundleViewModel is returned each
        // time the view is rebuilt while the fragment lives.
        this.viewModel = viewModelProvider.get(BundleViewModel.class);

        // Observers are bound to the view lifecycle owner, so they stop with the view and are
        // registered afresh on the next onBindingCreated.
        this.viewModel.errorLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
        this.viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 0));
        this.viewModel.bundlesLiveData.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 0));
        this.viewModel.productLiveData.observe(getViewLifecycleOwner(), new MultiObserver(this, 0));
        this.viewModel.subscriptionFlag.observe(getViewLifecycleOwner(), new ScreenObserver(this, 0));
        Toolbar toolbar = ((MySubscriptionsBinding) getBinding()).toolbar;
        // 0 is View.VISIBLE and 8 is View.GONE.
        toolbar.setVisibility(!this.toolbarHidden ? 0 : 8);
        ((MySubscriptionsBinding) getBinding()).toolbar.setNavigationOnClickListener(new MultiViewClickListener(this, 2));
        mySubscriptionsBinding.signInActionView.getButton().setOnClickListener(new SignInClickListener(this, 0));
    }

    public final String capitalize(String str) {
        Character ch;
        // An empty string gives a null char, so the string is returned unchanged.
        if (str.length() > 0) {
            ch = Character.valueOf(str.charAt(0));
        } else {
            ch = null;
        }
        if (ch != null && Character.isLowerCase(ch.charValue())) {
            StringBuilder sb = new StringBuilder();
            char charAt = str.charAt(0);
            // Title case wins when it differs from upper case: 'ǆ' becomes 'ǅ', not 'Ǆ'. Otherwise
            // the first character is upper-cased in the default locale, so "hello" becomes
            // "Hello", and a string not starting lowercase is returned as is.
            char titleCase = Character.toTitleCase(charAt);
            if (titleCase != Character.toUpperCase(charAt)) {
                sb.append(titleCase);
            } else {
                String firstLetter = str.substring(0, 1);
                Locale locale = Locale.getDefault();
                String upperCase = firstLetter.toUpperCase(locale);
                sb.append(upperCase);
            }
            String rest = str.substring(1);
            sb.append(rest);
            String result = sb.toString();
            return result;
        }
        return str;
    }

    public final SettingsPropertyView createDateProperty(Date date, boolean z, Context context) {
        int headerRes;
        // z picks the "expires" header; otherwise the billing-date header is shown. The date is
        // written as two-digit day, full month name and four-digit year in the default locale.
        if (z) {
            headerRes = R.string.subscription_expires_header;
        } else {
            headerRes = R.string.subscription_billing_date_header;
        }
        SettingsPropertyView settingsPropertyView = new SettingsPropertyView(context);
        TextView name = settingsPropertyView.getName();
        name.setText(headerRes);
        settingsPropertyView.getValue().setText(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date));
        return settingsPropertyView;
    }

    public final SettingsPropertyView createPropertyView(String str, String str2, Context context) {
        SettingsPropertyView settingsPropertyView = new SettingsPropertyView(context);
        // -2 is WRAP_CONTENT, letting the row grow to fit a name of up to two lines.
        settingsPropertyView.getPropertyView().getLayoutParams().height = -2;
        // Converts 16 density-independent units to pixels; with a density of 2.0 this gives 32 px
        // top and bottom, keeping the left and right padding.
        int padding = (int) (16 * FeatureFlags.density);
        View propertyView = settingsPropertyView.getPropertyView();
        propertyView.setPadding(propertyView.getPaddingLeft(), padding, propertyView.getPaddingRight(), padding);
        TextView name = settingsPropertyView.getName();
        name.setText(str);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which already returns
        // pixels.
        settingsPropertyView.getName().setTextSize(0, context.getResources().getDimension(R.dimen.settings_property_big_name_size));
        // Style 1 is Typeface.BOLD.
        settingsPropertyView.getName().setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        settingsPropertyView.getName().setMaxLines(2);
        settingsPropertyView.getValue().setText(str2);
        // A null value hides the value text entirely (GONE).
        settingsPropertyView.getValue().setVisibility(str2 != null ? 0 : 8);
        // 4 is INVISIBLE, so the divider is not drawn but still takes its space.
        settingsPropertyView.getDivider().setVisibility(4);
        return settingsPropertyView;
    }

    /**
     * Trial wins over unlimited. When neither applies, null is returned.
     */
    public final String getSubtitle(boolean z, boolean z2) {
        // The trial check comes first, so with both flags true the trial subtitle is returned.
        if (z) {
            return getString(R.string.subscription_trial_subtitle);
        }
        if (z2) {
            return getString(R.string.subscription_unlimited_subtitle);
        }
        return null;
    }

    public final void setToolbarHidden(boolean z) {
        // Stores the flag and applies it now; onBindingCreated applies it again to a new view.
        this.toolbarHidden = z;
        Toolbar toolbar = ((MySubscriptionsBinding) getBinding()).toolbar;
        toolbar.setVisibility(!this.toolbarHidden ? 0 : 8);
    }

    public final void applyBottomMargin(View view) {
        // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height; these params replace any the view
        // already had.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = view.getResources().getDimensionPixelOffset(R.dimen.settings_block_bottom_margin);
        view.setLayoutParams(layoutParams);
    }

    public final void syncSwitchState(SwitchCompat switchCompat, boolean z) {
        // Not attached yet: apply the state once the switch is attached to a window
        if (switchCompat.getWindowToken() == null) {
            switchCompat.addOnAttachStateChangeListener(new SwitchAttachListener(switchCompat, this, z));
        } else if (switchCompat.isChecked() != z) {
            switchCompat.setChecked(z);
            switchCompat.jumpDrawablesToCurrentState();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Taken here as well: onBindingCreated, which also sets it, runs only after attach.
        this.analytics = AppComponent3.getInstance().analyticsTracker;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AnalyticsTracker analyticsTracker = this.analytics;
            analyticsTracker.setActivity(activity);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops references to switch views that belong to the destroyed view.
        this.switchViews.clear();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, MySubscriptionsBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public final boolean isToolbarEnabled() {
        // Always true, since the field is a final constant.
        return this.toolbarEnabled;
    }

    public final AppConfig getAppConfiguration() {
        // Null until onBindingCreated has run.
        AppConfig appConfig = this.appConfiguration;
        return appConfig;
    }
}
