package app.dialer.binding;

import android.view.View;
import android.widget.TextView;

/** The dialer screen's views: its root and the phone number shown. */
public final class PhoneViewHolder {
    public final TextView phoneNumberView;

    public PhoneViewHolder(View root, TextView phoneNumberView) {
        this.phoneNumberView = phoneNumberView;
    }
}
