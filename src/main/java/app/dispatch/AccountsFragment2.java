/*
 * Builds the account list for a two-level fragment host. `refreshAccounts` rebuilds `accountItems`
 * with the current service first, then every other service, then an optional add-account or
 * sign-in row. It also maps each service to its row index, picks one service to highlight and
 * hands it to the `AccountsHost`, which is the grandparent fragment. The anonymous adapter reads
 * `accountItems` by position, so every change to the list must be followed by
 * `notifyDataSetChanged`. The single-panel flag survives recreation through the saved-state bundle
 * and turns selection off.
 */
package app.dispatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.account.ClickDispatcher;
import app.core.NetworkUtils;
import app.di.AppComponent3;
import app.util2.FeatureFlags;
import analytics2.AnalyticsEvents;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AccountsFragment2 extends BaseFragment {

    public static final int INITIAL_POSITION = 0;

    /**
     * Created in `onCreateView`. `refreshAccounts` and `selectItem` dereference it and its
     * adapter, so they can only run after the view exists.
     */
    public ListView listView;

    /**
     * Rows in display order. Adapter positions index this list directly, and `refreshAccounts`
     * clears and refills it.
     */
    public ArrayList<AccountItem> accountItems = new ArrayList<>(3);

    /**
     * When true, `selectItem` returns at once and `refreshAccounts` neither marks a row nor tells
     * the host about a service.
     */
    public boolean isSinglePanel;

    /**
     * Appends one service row and records its index. The row is enabled for a custom-URL service,
     * or else only when account settings are not restricted. An unauthorized service without a
     * custom URL gets the generic account title; any other service gets its own name. The subtitle
     * is the unregistered text for an unregistered service, else a non-empty display name, else
     * the logon name, with null becoming "" through `Objects.toString`.
     */
    public void addServiceItem(Service service, HashMap<Service, Integer> serviceQueue) {
        boolean enabled = service.hasCustomUrl || !AppComponent3.getInstance().getAccountSettings().isRestricted();
        accountItems.add(new AccountItem(service, !service.isAuthorized() && !service.hasCustomUrl ? getActivity().getString(R.string.pressreader_account) : service.getName(), service.isUnregistered() ? AppComponent3.getInstance().context.getString(R.string.unregistered) : Objects.toString(service.userInfo != null && !TextUtils.isEmpty(service.userInfo.displayName) ? service.userInfo.displayName : service.logonName, ""), enabled, new ClickDispatcher(this, service, 3)));
        // The index is taken after the add, so the third row added maps to 2. A service added
        // twice would map to its later row.
        serviceQueue.put(service, accountItems.size() - 1);
    }

    /**
     * `users` true forces a fresh choice of the highlighted service, ignoring the host's current
     * one, and always pushes that choice to the host.
     */
    public void refreshAccounts(boolean users) {
        List<Service> services = AppComponent3.getInstance().getServiceManager().getAllServices();
        // Cleared first so that repeated refreshes do not stack duplicate rows.
        accountItems.clear();

        HashMap<Service, Integer> serviceQueue = new HashMap<>();

        // The current service is taken out of the fetched list and added first, so it appears
        // exactly once, at row 0.
        Service localService = app.session.ServiceProvider.getCurrentService();
        if (localService != null) {
            services.remove(localService);
            addServiceItem(localService, serviceQueue);
        }

        for (Service service : services) {
            addServiceItem(service, serviceQueue);
        }

        // The action row appears only with a network connection, when accounts can be added and
        // when settings are not restricted. Its null service makes the adapter draw it with the
        // plus icon. The title is the add-account text if any service exists, else the sign-in
        // text.
        if (NetworkUtils.isNetworkConnected() && AppComponent3.getInstance().getAccountSettings().canAddAccounts() && !AppComponent3.getInstance().getAccountSettings().isRestricted()) {
            accountItems.add(new AccountItem(null, getActivity().getString(AppComponent3.getInstance().getServiceManager().hasServices() ? R.string.add_account : R.string.sing_in), null, true, new com.appboy.ui.inappmessage.views.b_2(this, 2)));
        }

        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        // The host is the grandparent fragment. If it does not implement `AccountsHost`, the cast
        // throws `ClassCastException`.
        Service service = ((AccountsHost) getParentFragment().getParentFragment()).getCurrentService();

        if (service == null || users) {
            // Without a custom-server account the local service stays selected.
            service = localService;
            // The first service with a custom URL in `getServices(false)` replaces the local
            // service as the choice.
            List<Service> services1 = AppComponent3.getInstance().getAccountSettings().getServices(false);
            for (Service service2 : services1) {
                if (service2.hasCustomUrl) {
                    service = service2;
                    break;
                }
            }
        }

        // The lookup in `serviceQueue` relies on `Service` equality. A chosen service with no row
        // is neither selected nor sent to the host.
        if (!isSinglePanel && service != null && serviceQueue.containsKey(service)) {
            selectItem(accountItems, serviceQueue.get(service));
            // The comparison uses `!=`, so the host is updated whenever it holds a different
            // `Service` instance, or whenever `users` forces it.
            if (users || ((AccountsHost) getParentFragment().getParentFragment()).getCurrentService() != service) {
                ((AccountsHost) getParentFragment().getParentFragment()).setCurrentService(service);
            }
        }
    }

    /**
     * Marks exactly the item at `position` as selected and clears the rest. A position outside the
     * list leaves nothing selected. After that it scrolls to the row and redraws.
     */
    public void selectItem(List<AccountItem> items, int position) {
        if (isSinglePanel) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
        listView.setSelection(position);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Restores the single-panel flag, builds the list and its adapter, and fills the rows on first
     * creation only. `onViewCreated` then refreshes again with `users` false.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (null != bundle) {
            isSinglePanel = bundle.getBoolean("mIsSinglePanel", false);
        }
        listView = new ListView(layoutInflater.getContext());
        listView.setAdapter(new Adapter() {
            public int getCount() {
                int count = accountItems.size();
                AppComponent3.getInstance().getServiceManager();
                return count;
            }

            public Object getItem(int i) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            // Three types: 0 is a service row, 1 is the action row with a null service, and 2 is a
            // position equal to the list size, which `getCount` never reaches.
            public int getViewTypeCount() {
                return 3;
            }

            public int getItemViewType(int position) {
                if (position == accountItems.size()) {
                    return 2;
                }
                return accountItems.get(position).service == null ? 1 : 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (i == accountItems.size()) {
                    // Not reached: getCount() never includes the banner row.
                    AnalyticsEvents.BannerContext bannerContext = AnalyticsEvents.BannerContext.Accounts;
                    throw null;
                } else {
                    // A recycled view is reused when given. Because service rows and the action
                    // row have different view types, a recycled view never switches between them.
                    // The plus and avatar visibility set for action rows therefore never needs
                    // undoing.
                    View view2 = view == null ? android.support.v4.media.c_2.a(viewGroup, R.layout.accounts_list_item, viewGroup, false) : view;
                    AccountItem item = accountItems.get(i);
                    view2.setEnabled(item.enabled);
                    view2.setSelected(item.selected);
                    ((TextView) view2.findViewById(com.appboy.R.id.title)).setText(item.title);
                    view2.setContentDescription(item.title);

                    Service service = item.service;
                    if (service != null) {
                        // For service rows, the content description set just above is replaced by
                        // a prefix plus the service's string form.
                        view2.setContentDescription("ServiceContentDescription_" + item.service);
                        TextView textView = (TextView) view2.findViewById(R.id.count);
                        // The subtitle goes into the count view and is hidden when empty.
                        if (TextUtils.isEmpty(item.subtitle)) {
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(item.subtitle);
                        }
                    } else {
                        view2.findViewById(R.id.plus).setVisibility(View.VISIBLE);
                        view2.findViewById(R.id.avatar).setVisibility(View.GONE);
                        view2.findViewById(R.id.count).setVisibility(View.GONE);
                    }
                    // A new listener is bound on every bind and carries both the item and its
                    // position.
                    view2.setOnClickListener(new PositionClickListener(this, item, i));

                    ImageView avatarView = (ImageView) view2.findViewById(R.id.avatar);
                    service = item.service;
                    // A remote photo is loaded only for an authorized service that has a photo
                    // URL. Every other row gets the default user picture.
                    if (service != null && service.isAuthorized() && !TextUtils.isEmpty(item.service.photoUrl)) {
                        String thumbnailTemplate = item.service.photoUrl;
                        // Appends a square size of 40 times the screen density, truncated to an
                        // int. It uses `&` if the template already has a query. For example, with
                        // `p?id=7` and density 2.0 the result is `p?id=7&width=80&height=80`. With
                        // `p` and density 1.5 it is `p?width=60&height=60`.
                        String thumbnailUrl = String.format("%1$s" + (thumbnailTemplate.contains("?") ? "&" : "?") + "width=%2$d&height=%2$d", thumbnailTemplate, (int) (40 * FeatureFlags.density));
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(avatarView).load(thumbnailUrl).circleCrop()).into(avatarView);
                    } else {
                        avatarView.setImageResource(R.drawable.user_photo);
                    }
                    return view2;
                }
            }
        });

        // On first creation the list is empty, so the host's service choice is forced. After
        // recreation the existing rows are kept.
        if (accountItems.isEmpty()) {
            refreshAccounts(true);
        }

        return listView;
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written under the same key that `onCreateView` reads back.
        bundle.putBoolean("mIsSinglePanel", isSinglePanel);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after `onCreateView`, with `users` false so the host's current service is kept when
        // it has one.
        refreshAccounts(false);
    }

    /** The account list's adapter; its row listeners reach the fragment through it. */
    public abstract class Adapter extends BaseAdapter {
        public final AccountsFragment2 fragment = AccountsFragment2.this;
    }

    /**
     * State for one row. A null service marks the add-account or sign-in row, and `selected` is
     * written only by `selectItem`.
     */
    public final class AccountItem {
        public Service service;
        public String title;
        public String subtitle;
        public boolean enabled;
        public boolean selected;
        public View.OnClickListener clickListener;

        public AccountItem(Service service, String title, String subtitle, boolean enabled, View.OnClickListener listener) {
            this.service = service;
            this.title = title;
            this.subtitle = subtitle;
            this.enabled = enabled;
            clickListener = listener;
        }
    }

    /**
     * Implemented by the grandparent fragment, which owns the current service that
     * `refreshAccounts` reads and writes.
     */
    public interface AccountsHost {

        Service getCurrentService();

        void setCurrentService(Service service);

        void onClose();

        void onAddAccount();
    }
}
