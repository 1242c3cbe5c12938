/*
 * Authorizes the provider with id "ft" in a Custom Tab instead of the base dialog, and expects the
 * result to be handed to onActivityResult. buildAuthUrl adds a returnUrl pointing at the app's
 * scheme and host. openAuthPage stores the callback and request key before launching the tab.
 * onActivityResult reads the returned Intent's extras and data URI to choose between onResult and
 * onFailure, so openAuthPage must run first, or the stored key is null and the result is ignored.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import app.auth.AuthMethod;
import app.books.RequestBuilder;

import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;

public final class FinancialTimesAuthProvider extends ExternalAuthProvider {
    public AuthMethod.AuthResultCallback callback;
    public String pendingKey;


    public FinancialTimesAuthProvider() {
        super("ft", "Financial Times", "Financial Times");
    }

    @Override
    public final Uri buildAuthUrl(Context context, Service service, String token, String key, RequestBuilder.AuthType type, boolean linkToCurrentAccount, String command) {
        final Uri uri = super.buildAuthUrl(context, service, token, key, type, linkToCurrentAccount, command);
        return uri.buildUpon()
                .appendQueryParameter("returnUrl",
                        context.getString(R.string.scheme) + "://" + context.getString(R.string.deeplink_host))
                .build();
    }

    @Override
    public final void openAuthPage(final Activity activity, final String url, final String key, final AuthMethod.AuthResultCallback callback) {
        // Each new attempt overwrites these fields, so only the latest key and callback receive a
        // result.
        this.callback = callback;
        pendingKey = key;

        // Unlike the base class, no AuthDialogListener or cancel listener is attached.
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    @Override
    public final int getRequestCode() {
        return R.color.library_color;
    }

    @Override
    public final int getLayoutRes() {
        return R.drawable.ic_library;
    }

    @Override
    public final int getLabelRes() {
        return R.color.library_login_bg;
    }

    @Override
    public final int getIconRes() {
        return R.color.library_login_bg;
    }

    @Override
    public final int getColorRes() {
        return R.color.white;
    }

    @Override
    public final String getButtonText(final Context context) {
        return "FT";
    }

    @Override
    public final int getOrder() {
        return R.drawable.ic_library_id_icon;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final String directive;
        boolean isNewUser;
        // A null Intent, or one without extras, is treated as an empty Bundle, so the directive is
        // "" and the user counts as not new.
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        directive = extras.getString("directive", "");
        if (Objects.equals(directive, "1")) {
            AppComponent3.getInstance().getSettings().setPendingDirective(true);
        }
        isNewUser =
                StringsKt.equals(extras.getString("isUserNew", "False"), "True", true) ||
                        StringsKt.equals(extras.getString("IsUserNew", "False"), "True", true);

        final String key = pendingKey;
        // With no pending key, the directive flag may still be set, but no callback is called.
        if (key != null) {
            final Uri uri = data == null ? null : data.getData();

            // The auth page reports a failure through an error_code query parameter
            final boolean isFailed;
            Set<String> queryParameterNames = uri == null ? null : uri.getQueryParameterNames();
            // For example, a data URI ending in ?error_code=500 fails even if the extras say the
            // user is new; a null URI counts as success.
            isFailed = queryParameterNames != null && queryParameterNames.contains("error_code");

            if (isFailed) {
                if (callback != null) {
                    callback.onFailure("An unexpected error occurred");
                }
            } else {
                // The key passed back is the one stored by openAuthPage, not anything read from
                // the Intent.
                if (callback != null) callback.onResult(key, isNewUser);
            }
        }
    }
}
