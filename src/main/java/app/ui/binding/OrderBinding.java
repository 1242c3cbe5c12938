/*
 * View binding for the order screen. bind checks that a fixed set of required views exists in the
 * inflated layout and throws, naming the first one missing. The constructor then looks up the
 * views the screen uses, several of which may be absent in some layout variants, and sets up the
 * hot-zone logo loader and state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.order.OrderViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.pressreader.android.view.CalendarView;
import com.evsanor.pressreader.android.view.OrderImageView;

public final class OrderBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    public Toolbar toolbar;
    public OrderImageView orderThumbnail;
    public View thumbnailTitleLayout;
    public View orderHotZoneLogo;
    public View ticketOrderScreen;
    public MaterialButton orderscreenFollowButton;
    public View contentView;
    public View logoContainer;
    @Nullable
    public AppBarLayout appBarLayout;
    @Nullable
    public View gestureOverlayView;
    @Nullable
    public ViewGroup orderScrollView;
    @Nullable
    public View toolbarListen;
    /** Only in the large landscape layout. */
    @Nullable
    public View orderRootScrollViewLargeLand;

    /** The logo's loading views: the hot-zone logo image (no separate spinner in this layout). */
    @Nullable
    public app.ui.binding.OrderLogoLoader logoLoader;
    /** Whether the hot-zone logo image has loaded. */
    public app.ui.binding.OrderLogoState logoState;

    /**
     * Does not re-check the views bind required; each field here is just the findViewById result,
     * or null if the view is absent.
     */
    public OrderBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        orderThumbnail = rootView.findViewById(R.id.order_thumbnail);
        thumbnailTitleLayout = rootView.findViewById(R.id.thumbnail_title_layout);
        orderHotZoneLogo = rootView.findViewById(R.id.order_hot_zone_logo);
        ticketOrderScreen = rootView.findViewById(R.id.ticket_order_screen);
        orderscreenFollowButton = rootView.findViewById(R.id.orderscreen_follow_button);
        contentView = rootView.findViewById(R.id.content_view);
        logoContainer = rootView.findViewById(R.id.logo_container);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        gestureOverlayView = rootView.findViewById(R.id.gesture_overlay_view);
        orderScrollView = rootView.findViewById(R.id.order_scroll_view);
        toolbarListen = rootView.findViewById(R.id.toolbar_listen);
        orderRootScrollViewLargeLand = rootView.findViewById(R.id.order_root_scroll_view_large_land);
        // A loader is made only when the hot-zone logo view exists, with null as its first
        // argument; logoState is always made, even when the logo is null.
        logoLoader = orderHotZoneLogo != null ? new app.ui.binding.OrderLogoLoader(null, orderHotZoneLogo) : null;
        logoState = new app.ui.binding.OrderLogoState(orderHotZoneLogo);
    }

    /**
     * Checks the required views in a fixed order: calendar view, OK button, include-supplements
     * switch, subscribe switch and its splitter, buttons layout, download progress,
     * payment-options loader, see-all button, service spinner and its splitter. The listen button
     * is looked up but not required.
     */
    public static OrderBinding bind(View view) {
        // Holds the id of the view being checked, for the error message
        int id = R.id.calendarView;
        // Before each check, id is set to the view being checked, so when a lookup returns null
        // the chain falls through with id naming that view.
        if ((CalendarView) androidx.window.layout.d_2.N(view, R.id.calendarView) != null) {
            ImageButton listenButton = (ImageButton) androidx.window.layout.d_2.N(view,
                    OrderViewIds.checkboxes_listen);
            id = R.id.order_btn_ok;
            if ((MaterialButton) androidx.window.layout.d_2.N(view, R.id.order_btn_ok) != null) {
                id = OrderViewIds.order_cb_include_supplements;
                if ((SwitchCompat) androidx.window.layout.d_2.N(view, id) != null) {
                    id = R.id.order_cb_subscribe;
                    if ((SwitchCompat) androidx.window.layout.d_2.N(view, R.id.order_cb_subscribe) != null) {
                        id = OrderViewIds.order_cb_subscribe_splitter;
                        if (androidx.window.layout.d_2.N(view, id) != null) {
                            id = R.id.order_checkboxes_buttons_layout;
                            if ((RelativeLayout) androidx.window.layout.d_2.N(view,
                                    R.id.order_checkboxes_buttons_layout) != null) {
                                id = R.id.order_download_progress;
                                if ((NewspaperDownloadProgress) androidx.window.layout.d_2.N(view,
                                        R.id.order_download_progress) != null) {
                                    id = OrderViewIds.payment_options_loader;
                                    if ((ProgressBar) androidx.window.layout.d_2.N(view, id) != null) {
                                        id = OrderViewIds.see_all_payment_options;
                                        if ((MaterialButton) androidx.window.layout.d_2.N(view, id) != null) {
                                            id = R.id.service_spinner;
                                            if ((Spinner) androidx.window.layout.d_2.N(view, R.id.service_spinner)
                                                    != null) {
                                                id = OrderViewIds.service_spinner_splitter;
                                                if (androidx.window.layout.d_2.N(view, id) != null) {
                                                    return new OrderBinding(view);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a name of the form package:id/entry. For example, if every view up
        // to the subscribe switch is found but its splitter isn't, the message names the
        // splitter's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with the parent only to get layout params, then adds the view by hand when asked,
     * so parent must be non-null when attachToParent is true; bind's check runs either way.
     */
    public static OrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
