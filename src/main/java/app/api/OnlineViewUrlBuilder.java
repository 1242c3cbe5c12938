package app.api;

import android.text.TextUtils;

import app.di.AppComponent3;
import com.evsanor.pressreader.android.core.Service;

/** The web address where a service's content can be read online. */
public final class OnlineViewUrlBuilder {
    private OnlineViewUrlBuilder() {
    }

    /** The configured online-view link, or else the service's web application URL. */
    public static String build(Service service) {
        String link = AppComponent3.getInstance().getConfig().general.onlineView.link;
        return TextUtils.isEmpty(link) ? service.applicationUrl : link;
    }
}
