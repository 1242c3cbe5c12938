package api;

import android.net.Uri;

import app.di.AppComponent3;
import io.reactivex.Single;

/** Where the user manages a store subscription: the Play Store's subscriptions page for the plan. */
public final class SubscriptionRequests {
    private SubscriptionRequests() {
    }

    /** The address of the plan's (product id's) page among the user's Play Store subscriptions. */
    public static Single<String> request(String planName) {
        return Single.fromCallable(() -> Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                .appendQueryParameter("sku", planName)
                .appendQueryParameter("package", AppComponent3.getInstance().context.getPackageName())
                .build().toString());
    }
}
