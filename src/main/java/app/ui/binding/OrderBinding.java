package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import app.order.OrderViewIds;

import com.google.android.material.button.MaterialButton;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.pressreader.android.view.CalendarView;

public final class OrderBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    public OrderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static OrderBinding bind(View view) {
        // Holds the id of the view being checked, for the error message
        int id = R.id.calendarView;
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
