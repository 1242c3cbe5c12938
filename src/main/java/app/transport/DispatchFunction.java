/*
 * DispatchFunction is one small class that serves as a cursor mapper, a JSON reader, a Custom Tabs
 * opener and two RxJava combiners, with the kind field as its only state. The one-argument apply
 * turns a query cursor into a single long, and readFromJson builds a ThreadRecord from a JSON
 * object. openCustomTab launches a URL described by a TabRequest. The four-argument apply packs
 * four values into a CombinedResult. The two-argument apply is the only method that reads kind: it
 * either delegates to AppUtils.combineResults or merges a bundle resource and a user-product
 * resource into a list of product and bundle pairs.
 */
package app.transport;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;
import android.util.SparseArray;

import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import browser.CustomTabs;
import codec.FrameCodec;
import app.core.Resource;
import androidx.browser.customtabs.CustomTabsIntent;
import encoding.Encoding;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import json.JsonSupport;
import kotlin.Pair;
import model.CombinedResult;
import products.Product;
import report.ThreadRecord;
import serialization.JsonFactory;
import tabs.TabRequest;
import app.util.AppUtils;

public final class DispatchFunction
        implements EventDatabase.Function, CustomTabs.Opener, JsonSupport.Reader, BiFunction, Function4 {
    /**
     * Only the two-argument apply branches on this value: 4 delegates to AppUtils.combineResults,
     * and any other value runs the product-to-bundle pairing.
     */
    public final int kind;

    /**
     * The five shared instances differ only in kind, so MERGE_BUNDLES alone takes the
     * combineResults branch of the two-argument apply, while the other four, CREATE_RESULT
     * included, take the pairing branch.
     */
    public static final DispatchFunction READ_ID = new DispatchFunction(1);
    public static final DispatchFunction READ_JSON = new DispatchFunction(2);
    public static final DispatchFunction OPEN_TAB = new DispatchFunction(3);
    public static final DispatchFunction MERGE_BUNDLES = new DispatchFunction(4);
    public static final DispatchFunction CREATE_RESULT = new DispatchFunction(5);

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        Encoding flag = EventDatabase.ENCODING;
        // Only the first row is read, and an empty cursor yields 0L instead of null, so the boxed
        // Long result can always be unboxed by the caller.
        if (cursor.moveToNext()) {
            return cursor.getLong(0);
        } else {
            return 0L;
        }
    }

    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        JsonFactory jsonFactory = JsonSupport.JSON_FACTORY;
        ThreadRecord.Builder builder = new ThreadRecord.Builder();
        // The reader must be positioned at the start of an object; each field is dispatched by
        // name until hasNext reports the closing brace.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String next = jsonReader.nextName();
            switch (next) {
                case "frames":
                    // Each element of the frames array is decoded by FrameCodec.FRAMES.
                    builder.frames = JsonSupport.readList(jsonReader, FrameCodec.FRAMES);
                    continue;
                case "name":
                    {
                        String e1 = jsonReader.nextString();
                        // A null name fails here with a NullPointerException carrying "Null name"
                        // instead of reaching the builder.
                        Objects.requireNonNull(e1, "Null name");
                        builder.name = e1;
                        continue;
                    }
                case "importance":
                    builder.importance = jsonReader.nextInt();
                    continue;
                default:
                    // skipValue consumes a whole nested value, so unknown fields, arrays included,
                    // leave the reader aligned on the next name.
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // Fields missing from the JSON keep whatever defaults the builder starts with.
        return builder.build();
    }

    @Override
    public void openCustomTab(Context context, TabRequest tabRequest, String str, Runnable runnable) {
        DispatchFunction opener = CustomTabs.instance;
        CustomTabsIntent intentBuilder = tabRequest.builder.build();
        // With a null package the system picks the browser; otherwise the intent is pinned to that
        // package.
        if (str != null) {
            intentBuilder.intent.setPackage(str);
        }
        // The trusted-web-activity extra is added only when the package manager reports the
        // org.chromium.arc feature.
        if (context.getPackageManager().hasSystemFeature("org.chromium.arc")) {
            intentBuilder.intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true);
        }
        intentBuilder.launchUrl(context, tabRequest.uri);
        // The callback runs right after launchUrl returns, not when the tab is closed.
        if (runnable != null) {
            runnable.run();
        }
    }

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        // The argument order fixes the field order of CombinedResult; a value of the wrong type
        // fails with ClassCastException.
        SparseArray sparseArray = (SparseArray) obj;
        TrialEligibilityResponse trialEligibilityResponse = (TrialEligibilityResponse) obj2;
        List list = (List) obj3;
        Boolean bool = (Boolean) obj4;
        CombinedResult combinedResult = new CombinedResult<>(sparseArray, trialEligibilityResponse, list, bool);
        return combinedResult;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 4:
                {
                    Resource a3 = (Resource) obj;
                    Resource b2 = (Resource) obj2;
                    return AppUtils.combineResults(a3, b2);
                }
            default:
                {
                    Resource resourceBundle = (Resource) obj;
                    Resource resourceUser = (Resource) obj2;
                    Resource tmp;
                    // Checks run in a fixed precedence: a Loading instance on either side wins,
                    // then isLoadingResult gives Cached, then any error gives Failure, and only
                    // two successes reach the pairing; for example, a Success bundle with an error
                    // user result ends in Failure.
                    if (!(resourceBundle instanceof Resource.Loading) && !(resourceUser instanceof Resource.Loading)) {
                        if (!AppUtils.isLoadingResult(resourceBundle) && !AppUtils.isLoadingResult(resourceUser)) {
                            if (!AppUtils.isErrorResult(resourceBundle) && !AppUtils.isErrorResult(resourceUser)) {
                                if (AppUtils.isSuccessResult(resourceBundle) && AppUtils.isSuccessResult(resourceUser)) {
                                    // Pair every product of the user with the bundle that has the same id
                                    ArrayList<Pair<Product, Bundle>> pairList = null;
                                    // A null product list leaves pairList null, which turns into
                                    // Loading below rather than an empty Success.
                                    List items = (List) resourceUser.getData();
                                    if (items != null) {
                                        pairList = new ArrayList<>();
                                        // Each product scans the whole bundle list, so the cost is
                                        // products times bundles.
                                        for (Product product : (Iterable<Product>) items) {
                                            List items2 = (List) resourceBundle.getData();
                                            Bundle bundle = null;
                                            if (items2 != null) {
                                                Iterator iterator = items2.iterator();
                                                while (iterator.hasNext()) {
                                                    Object o2 = iterator.next();
                                                    // Bundle ids are parsed as decimal integers, so a
                                                    // non-numeric id throws NumberFormatException, and
                                                    // the first matching bundle wins when ids repeat.
                                                    if (Integer.parseInt(((Bundle) o2).id) == product.details.id) {
                                                        bundle = (Bundle) o2;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Products with no matching bundle are dropped, and
                                            // the kept product is replaced by
                                            // product.with(bundle).
                                            Pair<Product, Bundle> pair = bundle != null ? new Pair<>(product.with(bundle), bundle) : null;
                                            if (pair != null) {
                                                pairList.add(pair);
                                            }
                                        }
                                    }
                                    tmp = pairList == null ? new Resource.Loading<>() : new Resource.Success<>(pairList, false);
                                } else {
                                    tmp = new Resource.Loading<>();
                                }
                            } else {
                                // The failure message and flag are both chosen from the two
                                // resources by AppUtils.
                                String pickMessage = AppUtils.pickMessage(resourceBundle, resourceUser);
                                boolean pickFlag = AppUtils.pickFlag(resourceBundle, resourceUser);
                                tmp = new Resource.Failure<>(pickMessage, pickFlag, null, 12);
                            }
                        } else {
                            tmp = new Resource.Cached<>(null, 3);
                        }
                    } else {
                        tmp = new Resource.Loading<>();
                    }
                    return tmp;
                }
        }
    }
}
