/*
 * Packs eleven RxJava mapping functions into one class, and each preset instance chooses its
 * branch by mode. Most branches cast the input to a Gson JsonElement and turn a service reply into
 * an app value: an analytics map, an action object, a request key, publications, a subscription
 * provider, info or an onboarding status. Other branches wrap a radio channel list with the
 * current settings, map an error to Unit, or return an empty list. Most lookups are unchecked, so
 * a reply missing an expected member throws back to the caller.
 */
package app.services;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.analytics.configuration.AnalyticsEventsConfiguration$d$1$type$1;

import app.api.SubscriptionApi;

import app.catalog.Publication;

import app.di.AppComponent3;

import app.api.ErrorCodes;

import app.collections.RadioList;

import app.onboarding.OnboardingStatus;

import app.model.InfoMapper;
import profiles.ResultWrapper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ResponseParser implements io.reactivex.functions.Function {
    public static final ResponseParser ANALYTICS_PARSER = new ResponseParser(0);
    public static final ResponseParser ACTION_FINDER = new ResponseParser(1);
    public static final ResponseParser RESULT_WRAPPER = new ResponseParser(2);
    public static final ResponseParser KEY_PARSER = new ResponseParser(3);
    public static final ResponseParser ISSUE_LIST_PARSER = new ResponseParser(4);
    public static final ResponseParser ACCOUNT_PARSER = new ResponseParser(5);
    public static final ResponseParser INFO_PARSER = new ResponseParser(6);
    public static final ResponseParser RADIO_WRAPPER = new ResponseParser(7);
    public static final ResponseParser STATUS_PARSER = new ResponseParser(8);
    public static final ResponseParser ERROR_IGNORE = new ResponseParser(9);
    public static final ResponseParser EMPTY_LIST = new ResponseParser(10);
    /** The request key of a GetRequestKey reply (its "Key"), under the name the external sign-in uses. */
    public static final ResponseParser REQUEST_KEY = KEY_PARSER;

    public ResponseParser(int i) {
        this.mode = i;
    }

    // selects which of the parsers below this instance runs
    public final int mode;

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                JsonElement element = (JsonElement)obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // The anonymous TypeToken subclass keeps the generic map type at run time, which
                // Gson needs to build correctly typed values. An absent analyticsEvents member
                // yields null.
                Type type = new AnalyticsEventsConfiguration$d$1$type$1().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<HashM…Configuration>>() {}.type");
                return (HashMap) new Gson().fromJson(element.getAsJsonObject().get("analyticsEvents"), type);
            }
            case 1: {
                JsonElement root = (JsonElement)obj;
                // Returns the first action named manage, or null if none matches. A missing
                // actions array, or an action without a name, throws NullPointerException.
                JsonArray actions = root.getAsJsonObject().getAsJsonArray("actions");
                Iterator it = actions.iterator();
                while(it.hasNext()) {
                    JsonElement action = (JsonElement)it.next();
                    JsonObject actionObject = action.getAsJsonObject();
                    if ("manage".equals(actionObject.get("name").getAsString())) {
                        return actionObject;
                    }
                }
                return null;
            }
            case 2: {
                JsonElement element = (JsonElement)obj;
                Intrinsics.checkNotNullParameter(element, "result");
                return new ResultWrapper(element);
            }
            case 3: {
                JsonElement element = (JsonElement)obj;
                // An absent Key member throws NullPointerException instead of giving null.
                return element.getAsJsonObject().get("Key").getAsString();
            }
            case 4: {
                JsonElement element = (JsonElement)obj;
                List publications = new ArrayList();
                // A null reply, or one whose items member is absent or JSON null, gives an empty
                // list rather than an error.
                if (element != null) {
                    JsonObject root = element.getAsJsonObject();
                    if (root.has("items") && !root.get("items").isJsonNull()) {
                        JsonArray items = element.getAsJsonObject().get("items").getAsJsonArray();
                        if (!items.isJsonNull()) {
                            // One parser serves every item. The pattern carries no zone, so the
                            // text is read in the device's default time zone, and Locale.US keeps
                            // parsing independent of the device locale.
                            DateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                            for (int index = 0; index < items.size(); index++) {
                                JsonObject item = items.get(index).getAsJsonObject();
                                Publication publication = new Publication();
                                // name and cid are required. An item lacking either throws outside
                                // the try below, which ends the whole mapping.
                                publication.title = item.getAsJsonPrimitive("name").getAsString();
                                publication.cid = item.getAsJsonPrimitive("cid").getAsString();
                                // A missing latestIssue or an unparseable date is only logged. The
                                // publication is still added, with issueDate left as the
                                // Publication constructor set it.
                                try {
                                    JsonObject latestIssue = item.getAsJsonObject("latestIssue");
                                    String issueDate = latestIssue.getAsJsonPrimitive("issueDate").getAsString();
                                    publication.issueDate = parser.parse(issueDate);
                                } catch (Throwable error) {
                                    timber.log.Timber.e(error);
                                }
                                publications.add(publication);
                            }
                        }
                    }
                }
                return publications;
            }
            case 5: {
                JsonElement element = (JsonElement)obj;
                // A JSON null reply yields a default-constructed provider instead of the null that
                // Gson would return.
                return element.isJsonNull() ? new SubscriptionApi.SubscriptionProvider() : new Gson().fromJson(element, SubscriptionApi.SubscriptionProvider.class);
            }
            case 6: {
                return InfoMapper.map(((JsonElement)obj).getAsJsonObject().get("info"));
            }
            case 7: {
                List channels = (List) obj;
                Intrinsics.checkNotNullParameter(channels, "it");
                RadioList radioList = new RadioList(channels);
                // Reads the settings value from AppComponent3's component at mapping time, not
                // when this parser was created.
                radioList.value = AppComponent3.getInstance().getComponent().settings.value;
                return radioList;
            }
            case 8: {
                JsonElement element = (JsonElement)obj;
                Intrinsics.checkNotNullParameter(element, "result");
                // UNKNOWN remains when the reply is not an object or has no status member.
                // Otherwise the integer goes through fromValue, and a non-numeric status throws.
                OnboardingStatus status = OnboardingStatus.UNKNOWN;
                if (element.isJsonObject()) {
                    JsonObject result = element.getAsJsonObject();
                    if (result.has("status")) {
                        int code = result.get("status").getAsInt();
                        status = OnboardingStatus.Companion.fromValue(code);
                    }
                }

                return status;
            }
            case 9: {
                // Turns a non-null Throwable into Unit.INSTANCE and discards the error itself.
                Intrinsics.checkNotNullParameter((Throwable)obj, "it");
                return Unit.INSTANCE;
            }
            default: {
                // Mode 10 and any unknown mode ignore the input and return a new empty list.
                int defaultCode = ErrorCodes.defaultCode;
                return new ArrayList<>(0);
            }
        }
    }
}
