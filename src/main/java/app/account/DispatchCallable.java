/*
 * Runs one of several background jobs behind a single Callable, chosen by an integer kind and
 * applied to one target object. The jobs are a get-issues order request, loading ad slot settings
 * from a JSON file, reading cached settings from XML, a get-config request, parsing a JSON file,
 * and a few direct lookups. The constructor stores the kind and the target, and call() switches on
 * the kind and casts the target to the type that branch needs. Each call builds its own request,
 * parser or map and returns it, so no state is kept in this object between calls.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.purchase.BundleProduct;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import ads.AdPlacement;
import ads.AdPosition;
import ads.AdSlot;
import ads.AdSlotRegistry;
import app.api.ApiDateFormat;
import app.api.ApiRequest;
import app.api.BundleListener;
import app.api.ConfigValueListener;
import app.api.ProductIdListener;
import app.api.ServiceApi;
import app.billing.BillingPurchase;
import app.catalog.Publication;
import app.core.Holder;
import app.core.OrderHelper;
import app.di.AppComponent3;
import util.IoUtils;
import app.issue.IssueStore;
import app.issue.LibraryItem;
import app.model.ExternalServiceListener;
import app.parser.AttributesListener;
import app.parser.KeyHolderListener;
import prefs.ForceUpdateFlag;
import catalog.CatalogRepository;
import app.settings.Settings;
import kotlin.io.CloseableKt;
import app.sync.AccountLoader;
import kotlin.text.StringsKt;
import xml.XmlDocument;
import kotlin.collections.CollectionsKt;
import config.CacheSource;
import config.DatabaseHelper;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.books.RequestBuilder;

public final class DispatchCallable implements Callable {
    /**
     * Selects the branch in call(): 0 to 8 pick a named case, and every other value, negatives
     * included, falls to the default file-reading branch.
     */
    public final int kind;
    /**
     * Cast in call() without a prior check, so a kind paired with the wrong target type fails with
     * ClassCastException when call() runs, not when the object is built.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public DispatchCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Only case 1 assigns this, and only when the order has an issue date, so that case
        // returns null when no request is sent.
        GetIssuesResponse getIssuesResponse = null;
        switch (this.kind) {
            case 0:
                AuthorizationViewModel deviceAuthorizationController = (AuthorizationViewModel) this.target;
                Intrinsics.checkNotNullParameter(deviceAuthorizationController, "this$0");
                // Returns whatever pendingRequest holds when call() runs; checkNotNullParameter
                // throws NullPointerException for a null target.
                return deviceAuthorizationController.pendingRequest.get();
            case 1:
                final OrderHelper orderHelper = (OrderHelper) this.target;
                OrderHelper.OrderState orderState = orderHelper.state;
                IssueDateInfo issueDateInfo = orderState.issueDate;
                // Without an issue date no request is built and the branch returns null.
                if (issueDateInfo != null) {
                    String cid = orderState.cid;
                    Date date = issueDateInfo.date;
                    boolean includeSupplements = orderState.includeSupplements;
                    Service service = orderState.service;
                    BillingPurchase billingPurchase = orderHelper.purchase;
                    boolean skipMessageQueue = orderState.skipMessageQueue;
                    final HashMap<String, String> hashMap = new HashMap<>();
                    // Builds the request body as XML fragments in a fixed order: CID and issue
                    // date, then optional supplements, store and purchase data,
                    // skip-message-queue, device ids and the force-update flag. For example, CID
                    // "abc" starts the body as <CID>abc</CID><issueDate>, followed by the date as
                    // ApiDateFormat formats it.
                    StringBuilder builder = new StringBuilder("<CID>").append(cid).append("</CID><issueDate>");
                    builder.append(ApiDateFormat.get().format(date));
                    builder.append("</issueDate>");
                    String body = builder.toString();
                    if (includeSupplements) {
                        body = body + "<include-supplements>1</include-supplements>";
                    }
                    String sku = null;
                    String token = null;
                    // When billing is enabled the store element is always added, and sku, token
                    // and userid are added only if the purchase has both a non-null sku and a
                    // non-null token.
                    if (AppComponent3.getInstance().getConfig().billing.enabled) {
                        String withStore = body + "<google-store>1</google-store>";
                        if (billingPurchase != null) {
                            sku = billingPurchase.sku;
                            token = billingPurchase.token;
                            if (sku != null && token != null) {
                                // Example: sku "s1", token "t1" and user id "u" give
                                // ...<google-store>1</google-store><sku>s1</sku><token>t1</token><userid>u</userid>;
                                // an empty user id drops only the last element.
                                body = new StringBuilder(withStore).append(String.format("<sku>%s</sku>", sku)).toString();
                                withStore = new StringBuilder(body).append(String.format("<token>%s</token>", token)).toString();
                                if (!TextUtils.isEmpty(billingPurchase.userId)) {
                                    withStore = new StringBuilder(withStore).append(String.format("<userid>%s</userid>", billingPurchase.userId)).toString();
                                }
                            }
                        }
                        // Every billing path reaches this line, so the store element is kept even
                        // when the purchase is null or lacks a sku or token.
                        body = withStore;
                    }
                    if (skipMessageQueue) {
                        body = body + "<skip-message-queue>1</skip-message-queue>";
                    }
                    // Only a primary service sends the advertising and vendor ids and may send the
                    // force-update flag.
                    if (service.primary) {
                        body = body + "<advertising-id>" + AppComponent3.getInstance().databaseHelper.advertisingId + "</advertising-id>"
                                + "<vendor-id>" + AppComponent3.getInstance().databaseHelper.vendorId + "</vendor-id>";
                        Context context = AppComponent3.getInstance().context;
                        ForceUpdateFlag preferences = new ForceUpdateFlag(context);
                        if (preferences.isSet()) {
                            body = body + "<force-update-ids>1</force-update-ids>";
                            // The flag is cleared as soon as it is added, so only the next primary
                            // get-issues request carries it.
                            preferences.clear();
                        }
                    }
                    ApiRequest apiRequest = new ApiRequest("get-issues", false);
                    apiRequest.body = body;
                    // Issue attributes are collected into hashMap, which is also where the
                    // "result" entry is read and which becomes the response's properties.
                    apiRequest.root.getChild("issue").setStartElementListener(new AttributesListener(hashMap, 1));
                    LinkedList products = new LinkedList<>();
                    final LinkedList<BundleProduct> bundles = new LinkedList<>();
                    ProductIdListener productIdListener = new ProductIdListener(date, products, 2);
                    apiRequest.root.getChild("products").getChild("product-id").setStartElementListener(productIdListener);
                    BundleListener bundleListener = new BundleListener(bundles, 1);
                    apiRequest.root.getChild("internal-bundle-products").getChild("bundle").setStartElementListener(bundleListener);
                    // The external-service element writes into the same hashMap as the issue
                    // attributes, so both end up in one property map.
                    final ExternalServiceListener externalServiceListener = new ExternalServiceListener(hashMap, 3);
                    apiRequest.root.getChild("external-service").setStartElementListener(externalServiceListener);
                    // The listeners fill hashMap, products and bundles as the response is parsed,
                    // and the lines below read those collections after execute returns.
                    apiRequest.execute(service, null);
                    // Products are passed on only when at least one was parsed and no purchase sku
                    // or token was read. For example, a purchase with sku "s1" and a null token
                    // still leaves sku non-null, so the list is dropped.
                    LinkedList productList = products.size() > 0 && sku == null && token == null ? products : null;
                    getIssuesResponse = new GetIssuesResponse(hashMap, productList, bundles, service, includeSupplements, skipMessageQueue, false, null);
                    getIssuesResponse.signedIn = orderHelper.signedIn;
                    // Only a "result" entry equal to "0" resets the service's issues and waits for
                    // the library item; any other value, or a missing entry, takes the else
                    // branch.
                    if ("0".equals(hashMap.get("result"))) {
                        IssueStore issueStore = orderHelper.issueStore;
                        Service service2 = orderHelper.state.service;
                        // The reset holds the store's monitor, so it cannot interleave with other
                        // code that synchronizes on the same IssueStore.
                        synchronized (issueStore) {
                            issueStore.resetIssues(service2);
                        }
                        IssueStore issueStore2 = orderHelper.issueStore;
                        OrderHelper.OrderState orderState2 = orderHelper.state;
                        // The item is looked up again by CID and issue date after the reset, and
                        // its update flags are cleared before waiting on it.
                        LibraryItem libraryItem = issueStore2.findItem(orderState2.cid, orderState2.issueDate.date);
                        if (libraryItem != null) {
                            libraryItem.needsUpdate = false;
                            libraryItem.updateFailed = false;
                        }
                        // Wait up to five seconds for the item to become ready.
                        long waitMillis = 5000;
                        // Polls every 250 ms, so at most 5000 / 250 = 20 sleeps. It stops early
                        // when the thread is interrupted, when no item was found, or when the item
                        // is ready; an interrupt during sleep throws InterruptedException out of
                        // call().
                        while (!Thread.currentThread().isInterrupted() && libraryItem != null && !libraryItem.isReady() && waitMillis > 0) {
                            Thread.sleep(250L);
                            waitMillis -= 250;
                        }
                    } else {
                        CatalogRepository catalogRepository = orderHelper.libraryStore;
                        OrderHelper.OrderState orderState3 = orderHelper.state;
                        Publication publication = catalogRepository.findPublication(orderState3.service, orderState3.cid);
                        // On any other result the response gets an "issue-title" property, which
                        // is the catalog title or an empty string when the publication is not
                        // found.
                        getIssuesResponse.properties.put("issue-title", publication != null ? publication.title : "");
                    }
                }
                return getIssuesResponse;
            case 2:
                AdSlotRegistry adSlotRegistry = (AdSlotRegistry) this.target;
                Intrinsics.checkNotNullParameter(adSlotRegistry, "this$0");
                ArrayList<AdSlot> adSlots = new ArrayList<>();
                // Reads the whole ad settings file and takes its top-level "config" array. A
                // missing file makes openFileInput throw FileNotFoundException, and a missing
                // "config" member makes get() return null, so the chain throws
                // NullPointerException.
                JsonArray asJsonArray = JsonParser.parseString(IoUtils.readFully(adSlotRegistry.context.openFileInput(adSlotRegistry.fileName)).toString())
                        .getAsJsonObject().get("config").getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(asJsonArray, "parseString(builder.toSt\u2026get(\"config\").asJsonArray");
                for (JsonElement jsonElement : asJsonArray) {
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(asJsonObject, "it.asJsonObject");
                    AdPlacement.Companion companion = AdPlacement.Companion;
                    // Every entry must have a "placement" string; without one, get() returns null
                    // and parsing stops with NullPointerException.
                    String asString = asJsonObject.get("placement").getAsString();
                    Intrinsics.checkNotNullExpressionValue(asString, "attributes.get(\"placement\").asString");
                    AdPlacement placement = companion.fromString(asString);
                    AdPosition adPosition;
                    // "position" is optional, and entries without it are treated as interstitial.
                    if (asJsonObject.has("position")) {
                        AdPosition.Companion companion2 = AdPosition.Companion;
                        String asString2 = asJsonObject.get("position").getAsString();
                        Intrinsics.checkNotNullExpressionValue(asString2, "attributes.get(\"position\").asString");
                        adPosition = companion2.fromString(asString2);
                    } else {
                        adPosition = AdPosition.INTERSTITIAL;
                    }
                    AdSlot adSlot;
                    // Each entry becomes one of three slot shapes: INLINE reads inlinePosition,
                    // INTERSTITIAL with ARTICLE placement reads the interstitial counters and
                    // sizes, and everything else becomes a banner with only a unit id.
                    if (adPosition == AdPosition.INLINE) {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "attributes.get(\"unitId\").asString");
                        int inlinePosition = asJsonObject.get("inlinePosition").getAsInt();
                        adSlot = new AdSlot.Inline(unitId, placement, adPosition, inlinePosition);
                    } else if (adPosition == AdPosition.INTERSTITIAL && placement == AdPlacement.ARTICLE) {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "attributes.get(\"unitId\").asString");
                        int first = asJsonObject.get("interstitialFirst").getAsInt();
                        int between = asJsonObject.get("interstitialBetween").getAsInt();
                        int perSession = asJsonObject.get("interstitialPerSession").getAsInt();
                        String sizes = asJsonObject.get("interstitialSizes").getAsString();
                        Intrinsics.checkNotNullExpressionValue(sizes, "string");
                        // Sizes are written as "WIDTHxHEIGHT" pairs separated by commas.
                        List<String> sizeParts = StringsKt.split(sizes, new char[]{','}, false, 0);
                        ArrayList<Pair<Integer, Integer>> sizeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizeParts, 10));
                        for (String size : sizeParts) {
                            // Example: "300x250,320x50" becomes the pairs (300, 250) and (320,
                            // 50). A part without 'x' fails at get(1) with
                            // IndexOutOfBoundsException, and spaces or non-digits make parseInt
                            // throw NumberFormatException.
                            List<String> dimensions = StringsKt.split(size, new char[]{'x'}, false, 0);
                            Integer width = Integer.parseInt(dimensions.get(0));
                            Integer height = Integer.parseInt(dimensions.get(1));
                            sizeList.add(new Pair<>(width, height));
                        }
                        adSlot = new AdSlot.Interstitial(unitId, placement, adPosition, first, between, perSession, sizeList);
                    } else {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "attributes.get(\"unitId\").asString");
                        adSlot = new AdSlot.Banner(unitId, placement, adPosition);
                    }
                    adSlots.add(adSlot);
                }
                // Groups slots by placement. The LinkedHashMap keeps placements in first-seen
                // order and each list keeps file order, so placements A, B, A give {A: [first,
                // third], B: [second]}.
                LinkedHashMap<AdPlacement, List<AdSlot>> slotsByPlacement = new LinkedHashMap<>();
                for (AdSlot slot : adSlots) {
                    AdPlacement key = slot.placement;
                    List<AdSlot> group = slotsByPlacement.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        slotsByPlacement.put(key, group);
                    }
                    group.add(slot);
                }
                return slotsByPlacement;
            case 3:
                // Returns whatever the loader's accountApi provider yields when call() runs.
                return ((AccountLoader) this.target).accountApi.get();
            case 4:
                CacheSource cacheSource = (CacheSource) this.target;
                Intrinsics.checkNotNullParameter(cacheSource, "this$0");
                // The LinkedHashMap keeps the document order of the param children.
                Map<String, String> values = new LinkedHashMap<>();
                FileInputStream stream = cacheSource.context.openFileInput(cacheSource.fileName);
                try {
                    XmlDocument xmlDocument = new XmlDocument();
                    xmlDocument.parse(stream);
                    for (XmlDocument param : xmlDocument.children) {
                        String name = param.getAttribute("name");
                        Intrinsics.checkNotNullExpressionValue(name, "param.getAttribute(\"name\")");
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "US");
                        // Lowercasing with Locale.US keeps keys the same on every device locale.
                        // Names that differ only in case collapse to one key, and the later value
                        // wins.
                        String lowerCase = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        String value = param.value;
                        Intrinsics.checkNotNullExpressionValue(value, "param.value");
                        values.put(lowerCase, value);
                    }
                } catch (Throwable th) {
                    // Any failure during parsing is rethrown after closeFinally closes the stream;
                    // a failure while closing is attached to the original exception as a
                    // suppressed one.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(stream, th);
                    }
                }
                // On the normal path the stream is closed here before the map is returned.
                CloseableKt.closeFinally(stream, null);
                return values;
            case 5:
                DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
                Intrinsics.checkNotNullParameter(databaseHelper, "this$0");
                // Returns the value field of the settings object built from the helper's context.
                return Settings.of(databaseHelper.context).value;
            case 6:
                Service service3 = (Service) this.target;
                ServiceApi serviceApi = ServiceApi.INSTANCE;
                Intrinsics.checkNotNullParameter(service3, "$service");
                ApiRequest apiRequest2 = new ApiRequest("get-config", false);
                // Both listeners on the "string" element get the same Holder, so the key the start
                // listener stores is there for the end-text listener, which fires later for the
                // same element.
                Holder holder = new Holder<>();
                LinkedHashMap config = new LinkedHashMap<>();
                apiRequest2.root.getChild("string").setEndTextElementListener(new ConfigValueListener(config, holder));
                apiRequest2.root.getChild("string").setStartElementListener(new KeyHolderListener(holder, 2));
                // The config map is filled while the response is parsed and is returned as a
                // LinkedHashMap in response order.
                apiRequest2.execute(service3, null);
                return config;
            case 7:
                RequestBuilder requestBuilder = (RequestBuilder) this.target;
                Intrinsics.checkNotNullParameter(requestBuilder, "this$0");
                FileInputStream fileStream = requestBuilder.context.openFileInput(requestBuilder.fileName);
                // No charset is given, so the reader decodes the file with the platform default
                // charset.
                InputStreamReader reader = new InputStreamReader(fileStream);
                JsonElement element;
                try {
                    element = JsonParser.parseReader(reader);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(reader, th);
                    }
                }
                // The reader is closed on the normal path; closing it also closes the file stream
                // under it.
                CloseableKt.closeFinally(reader, null);
                return element;
            case 8:
                // The collections answer saved under the cache key (CollectionsViewModel).
                return app.cache.CollectionsCache.read((String) this.target);
            default:
                // Any kind other than 0 to 8 lands here and expects the target to be a file name.
                String fileName = (String) this.target;
                // Reads the whole named file from app storage and parses it with a JsonParser
                // instance, so a missing file throws FileNotFoundException out of call().
                return new JsonParser().parse(IoUtils.readFully(AppComponent3.getInstance().context.openFileInput(fileName)).toString());
        }
    }
}
