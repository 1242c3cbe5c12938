package menu;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.publications.model.NavBarConfiguration;

import java.util.HashMap;
import java.util.Map;

import about.AboutFragment;
import app.actions.ArticleActions;
import app.di.AppComponent3;
import app.dispatch.AccountDetailsFragment;
import app.dispatch6.MySubscriptionsFragment;
import subscriptions.CustomerServiceFragment;

/**
 * The rows a configured More menu (NavBarConfiguration) can show: for each item type the fixed
 * row it stands for (its view id, icon and title), and the screen a click opens in the main router.
 */
public final class MenuItemResolver {

    /** An icon of a row. */
    public static final class Icon {
        public final int resId;

        public Icon(int resId) {
            this.resId = resId;
        }
    }

    /** A row: the id of the fixed row it stands for, its icon and its title string. */
    public static final class CombinedType {
        public final NavBarConfiguration.ItemType type;
        public final int legacyItem;
        public final Icon drawable;
        public final int legacyText;

        CombinedType(NavBarConfiguration.ItemType type, int legacyItem, int drawable, int legacyText) {
            this.type = type;
            this.legacyItem = legacyItem;
            this.drawable = new Icon(drawable);
            this.legacyText = legacyText;
        }
    }

    /** The rows by item type name. */
    public final Map<String, CombinedType> items = new HashMap<>();
    private final ArticleActions actions;

    public MenuItemResolver(ArticleActions actions) {
        this.actions = actions;
        add(NavBarConfiguration.ItemType.ACCOUNT, R.id.button_account, android.R.drawable.ic_menu_myplaces, R.string.menu_account);
        add(NavBarConfiguration.ItemType.SUBSCRIPTIONS, R.id.button_subscriptions, android.R.drawable.ic_menu_agenda, R.string.menu_subscriptions);
        add(NavBarConfiguration.ItemType.SETTINGS, R.id.button_settings, android.R.drawable.ic_menu_preferences, R.string.menu_settings);
        add(NavBarConfiguration.ItemType.ABOUT, R.id.button_about, android.R.drawable.ic_menu_info_details, R.string.menu_about);
        add(NavBarConfiguration.ItemType.CUSTOMER_SERVICE, R.id.button_customer_service, android.R.drawable.ic_menu_help, R.string.customer_service);
        add(NavBarConfiguration.ItemType.ONLINE_VIEW, R.id.button_online_view, android.R.drawable.ic_menu_view, R.string.menu_online_view);
    }

    private void add(NavBarConfiguration.ItemType type, int legacyItem, int drawable, int legacyText) {
        items.put(type.name(), new CombinedType(type, legacyItem, drawable, legacyText));
    }

    /** The app drawable of a configured icon name, or null when the app has none by that name. */
    public Icon getIcon(String name) {
        Context context = actions.context;
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId != 0 ? new Icon(resId) : null;
    }

    /** Opens the row's screen over the main router of the row's activity. */
    public void onItemClicked(CombinedType type, NavBarConfiguration.Item item, View view) {
        Context context = view.getContext();
        RouterFragment router = ArticleActions.getRouter(context);
        if (router == null) {
            return;
        }
        switch (type.type) {
            case ACCOUNT:
                com.evsanor.pressreader.android.core.Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
                if (service != null) {
                    open(router, AccountDetailsFragment.newInstance(service, true, false));
                }
                break;
            case SUBSCRIPTIONS:
                open(router, new MySubscriptionsFragment());
                break;
            case SETTINGS:
                actions.openSettings(router);
                break;
            case ABOUT:
                open(router, new AboutFragment());
                break;
            case CUSTOMER_SERVICE:
                open(router, new CustomerServiceFragment());
                break;
            case ONLINE_VIEW:
                actions.openUrl(context, AppComponent3.getInstance().getConfig().general.onlineView.link);
                break;
        }
    }

    private static void open(RouterFragment router, Fragment fragment) {
        router.openFragment(fragment);
    }
}
