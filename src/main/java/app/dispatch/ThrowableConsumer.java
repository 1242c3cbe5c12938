/*
 * Stateless consumers, exposed as constants, whose behaviour is chosen by `kind`. Kind 0 logs
 * under an account-details tag, kind 1 sends the error to the app's error reporter and kind 2
 * accepts a service and ignores it. Kind 3 logs plainly, and the locales kind rebuilds the default
 * language set from a JSON reply.
 */
package app.dispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;

import java.util.HashSet;

import app.di.AppComponent3;
import kotlin.jvm.internal.Intrinsics;
import content.Locales;
import logging.Logger2;

public final class ThrowableConsumer implements io.reactivex.functions.Consumer {
    public static final ThrowableConsumer ERROR_LOGGER = new ThrowableConsumer(0);
    public static final ThrowableConsumer LOCAL_ERROR_HANDLER = new ThrowableConsumer(1);
    public static final ThrowableConsumer SERVICE_HANDLER = new ThrowableConsumer(2);
    public static final ThrowableConsumer CATCH_ALL_HANDLER = new ThrowableConsumer(3);
    public static final ThrowableConsumer LOCALES_HANDLER = new ThrowableConsumer(4);
    /** The plain error logger, under the name the external sign-in's key request uses. */
    public static final ThrowableConsumer DEFAULT = CATCH_ALL_HANDLER;
    public final int kind;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // kind selects which handler body runs
        switch (kind) {
            case 0:
                Throwable t = (Throwable) obj;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Logger2.LogTag logTag = Logger2.logTag;
                // The tag is set on the shared log tag just before logging, so this entry is
                // labelled for account details.
                logTag.setTag("AccountDetails");
                logTag.error(t);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                AppComponent3.getInstance().errorReporter.report(throwable);
                return;
            case 2:
                Service service = (Service) obj;
                int main = Main.DEFAULT_VALUE;
                return;
            case 3:
                Throwable th = (Throwable) obj;
                Logger2.error(th);
                return;
            default:
                JsonElement localesList = (JsonElement) obj;
                // A fresh set replaces the old one on each call, so languages from an earlier
                // reply do not carry over.
                Locales.defaultLanguages = new HashSet<>();
                // A reply that is not a JSON object makes Gson throw `IllegalStateException` here.
                JsonObject asJsonObject = localesList.getAsJsonObject();
                if (asJsonObject.has("DefaultLocales")) {
                    JsonArray asJsonArray = asJsonObject.getAsJsonArray("DefaultLocales");
                    for (int i2 = 0; i2 < asJsonArray.size(); i2++) {
                        // Each locale is cut at its first hyphen, so `fr-CA` gives `fr` and `en`
                        // stays `en`. Duplicates collapse in the set, and an empty array leaves
                        // the set empty.
                        Locales.defaultLanguages.add(asJsonArray.get(i2).getAsString().split("-")[0]);
                    }
                    return;
                }
                // Only a reply without the `DefaultLocales` key falls back to English alone.
                Locales.defaultLanguages.add("en");
                return;
        }
    }

    public ThrowableConsumer(int i) {
        this.kind = i;
    }
}
