package app.api;

import com.evsanor.pressreader.android.core.Service;

/** A sort-order value chosen for a service. */
public final class SortingViewHolder {
    private SortingViewHolder(String value, Service service) {
    }

    public static SortingViewHolder create(String value, Service service) {
        return new SortingViewHolder(value, service);
    }
}
