package app.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.actions.ArticleActions;
import app.core.ServiceManager;
import config.DataSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Opens links that web pages hand to the app: web links in the browser, the app's own links
 * (any other scheme) in the app's screens that take them. The answer says whether a screen took it.
 */
public final class AppLinkHandler {
    public final ArticleActions navigator;

    public AppLinkHandler(ArticleActions navigator, ServiceManager services, DataSource settings) {
        this.navigator = navigator;
    }

    /** Opens the link on the main thread; false when nothing takes it. */
    public Single<Boolean> handle(Uri uri) {
        return Single.fromCallable(() -> open(uri)).subscribeOn(AndroidSchedulers.mainThread());
    }

    private boolean open(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        Context context = navigator.context;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            // The app's own links stay in the app.
            intent.setPackage(context.getPackageName());
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
