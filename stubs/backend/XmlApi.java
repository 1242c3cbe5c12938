/*
 * Part of a stand-in for the app's backend, which can't be had here: the XML commands it serves
 * on loopback (POST xml/{command} with a <request> body), each answer computed from the shipped
 * data set (data.json) and the request. A reply is <response> with child elements; an error is a
 * non-200 status with a plain-text message (401: not authorised), but for the device limit, 201,
 * a <response> with the message and the user's devices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import backend.BackendServer.Activation;
import backend.BackendServer.Call;
import backend.BackendServer.Failure;

final class XmlApi {
    private final BackendServer backend;
    private final AccountApi accounts;
    /** The store receipts each activation sent with process-receipts, by activation number: product id to whether it was processed. */
    private final Map<String, Map<String, Boolean>> receipts = new HashMap<>();

    XmlApi(BackendServer backend) {
        this.backend = backend;
        accounts = new AccountApi(backend);
    }

    String answer(Call call) throws Failure {
        String command = call.path.substring("xml/".length());
        if (!call.method.equals("POST")) {
            throw new Failure(404, "No endpoint " + call.method + " " + call.path);
        }
        Element request = parse(call.body);
        String account = accounts.answer(command, call, request);
        if (account != null) {
            return account;
        }
        switch (command) {
            case "register-device":
                return registerDevice(request);
            case "register-by-key":
                return registerByKey(request);
            case "get-issues":
                return getIssues(call, request);
            case "get-auto-downloads":
                return autoDownloads(call.requireActivation());
            case "get-library":
                return library(call.requireActivation());
            case "set-auto-download":
                return setAutoDownload(call.requireActivation(), request);
            case "get-subscription-status":
                return subscriptionStatus(call.requireActivation());
            case "get-catalog":
                return catalog(call.requireActivation());
            case "get-config":
                return config(call.requireActivation());
            case "get-issue-dates":
                call.requireActivation();
                return issueDates(List.of(text(request, "CID")), request, "limit", 0);
            case "get-multiple-issue-dates":
                call.requireActivation();
                return issueDates(List.of(text(request, "CIDs").split(",")), request, "page-size",
                        Integer.parseInt(text(request, "skip")));
            case "get-bundles":
                return bundles(call.requireActivation());
            case "get-active-user-bundles":
                return userBundles(call.requireActivation());
            case "process-receipts":
                return processReceipts(call.requireActivation(), request);
            case "set-library-stats":
                call.requireActivation();
                return libraryStats(request);
            case "get-hotspot-status":
                return hotspotStatus(call, request);
            case "reset-password":
                return resetPassword(request);
            case "unregister":
                backend.activations.remove(unregistered(call, request).number);
                return "<response></response>";
            default:
                throw new Failure(404, "Unknown command: " + command);
        }
    }

    /**
     * The first-open stats of the request's items (guid, issue-id, open-time): each of an issue of
     * the data set is kept once per guid and answered status 1; one of an unknown issue, status 0.
     */
    private String libraryStats(Element request) {
        StringBuilder xml = new StringBuilder("<response>");
        NodeList items = request.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String issueId = text(item, "issue-id");
            boolean known = issueId != null;
            try {
                if (known) {
                    backend.issueFiles.issue(issueId);
                }
            } catch (Failure unknown) {
                known = false;
            }
            if (known) {
                backend.libraryStats.putIfAbsent(text(item, "guid"), issueId + " " + text(item, "open-time"));
            }
            xml.append("<item").append(attribute("guid", text(item, "guid"))).append(attribute("status", known ? "1" : "0")).append("/>");
        }
        return xml.append("</response>").toString();
    }

    /** A device account of the named service, for the device user the request names. */
    private String registerDevice(Element request) throws Failure {
        JsonObject service = backend.service(text(request, "service-name"));
        return registration(backend.activate(service, null, text(request, "user-name")));
    }

    /**
     * A user of the data set or one who signed up with the Auth0 tenant, signed in by user name or
     * e-mail address (BackendServer.user) and password, or by the user's ticket key. A
     * wrong pair or key answers 401; a user who already holds maxDevices activations, 201.
     */
    private String registerByKey(Element request) throws Failure {
        JsonObject service = backend.service(text(request, "service-name"));
        String key = text(request, "ticket-key");
        String userName = text(request, "user-name");
        JsonObject user = key != null ? backend.auth0.userWithKey(key) : backend.user(userName);
        boolean known = user != null && (key != null || user.get("password").getAsString().equals(text(request, "user-password")));
        if (!known || user.has("deleted")) {
            throw new Failure(401, "Wrong user name or password");
        }
        if (backend.devicesOf(user) >= user.get("maxDevices").getAsInt()) {
            throw new Failure(201, devices(user));
        }
        Activation activation = backend.activate(service, user, user.get("userName").getAsString());
        activation.clientNumber = text(request, "client-number");
        activation.clientName = text(request, "client-name");
        return registration(activation);
    }

    /** The device-limit answer: its message and a device element per activation the user holds. */
    private String devices(JsonObject user) {
        StringBuilder xml = new StringBuilder("<response><message>Device limit reached</message>");
        for (Activation activation : backend.activations.values()) {
            if (activation.user == user) {
                xml.append("<device").append(attribute("activation-number", activation.number))
                        .append(attribute("client-number", String.valueOf(activation.clientNumber)))
                        .append(attribute("client-name", String.valueOf(activation.clientName)))
                        .append(attribute("last-active", java.time.Instant.ofEpochMilli(activation.lastActive)
                                .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())).append("/>");
            }
        }
        return xml.append("</response>").toString();
    }

    /**
     * The activation to unregister: the caller's own, or without one (as the device-limit dialog
     * removes another device) the activation-number of the request's authentication, which must
     * be held by its user-name (or its user's address); another number answers 404.
     */
    private Activation unregistered(Call call, Element request) throws Failure {
        String number = text(request, "activation-number");
        if (call.activation != null || number == null) {
            return call.requireActivation();
        }
        Activation activation = backend.activations.get(number);
        String userName = text(request, "user-name");
        if (activation == null || userName == null || !userName.trim().equalsIgnoreCase(activation.userName)
                && (activation.user == null || activation.user != backend.user(userName))) {
            throw new Failure(404, "No device " + number + " of " + userName);
        }
        return activation;
    }

    /** Password recovery: a user by user name or e-mail address (BackendServer.user) is sent instructions; another name answers 404. */
    private String resetPassword(Element request) throws Failure {
        backend.service(text(request, "service-name"));
        String userName = text(request, "user-name");
        if (backend.user(userName) == null) {
            throw new Failure(404, "No account with the user name " + userName);
        }
        return "<response></response>";
    }

    /**
     * One issue of the data set, named by CID and issueDate (yyyy-MM-dd), for a registered
     * device: result 0 (ready to open) with the issue's cid, date, title and page count as
     * attributes of its issue element; the issue is delivered to the activation (get-library lists
     * it). An account the title isn't granted (granted) gets result 10 (a subscription is needed)
     * and the data set's bundles with the title on offer, each as a store product (products) and
     * as a bundle of the service (internal-bundle-products), and nothing is delivered. An unknown
     * title or date answers 404.
     */
    private String getIssues(Call call, Element request) throws Failure {
        Activation activation = call.requireActivation();
        String cid = text(request, "CID");
        String date = text(request, "issueDate");
        JsonObject publication = BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid, "publication");
        JsonObject issue = BackendServer.find(publication.getAsJsonArray("issues"), "date", date, "issue of " + cid + " on");
        if (!granted(activation, cid)) {
            StringBuilder products = new StringBuilder("<products>");
            StringBuilder bundles = new StringBuilder("<internal-bundle-products>");
            for (JsonElement element : backend.data.getAsJsonArray("bundles")) {
                JsonObject bundle = element.getAsJsonObject();
                if (bundle.getAsJsonArray("titles").contains(publication.get("cid"))) {
                    String name = attribute("title", bundle.get("name").getAsString());
                    String price = attribute("price", bundle.get("price").getAsString());
                    products.append("<product-id").append(attribute("id", bundle.get("productId").getAsString()))
                            .append(attribute("bundle-product-id", bundle.get("productId").getAsString())).append(name).append(price)
                            .append(attribute("currency", bundle.get("currency").getAsString())).append("/>");
                    bundles.append("<bundle").append(attribute("id", bundle.get("id").getAsString())).append(name).append(price)
                            .append(attribute("formatted-price", bundle.get("price").getAsString() + " " + bundle.get("currency").getAsString())).append("/>");
                }
            }
            return "<response><issue result=\"10\"" + attribute("cid", cid) + attribute("issue-date", date) + "/>" + products
                    + "</products>" + bundles + "</internal-bundle-products></response>";
        }
        activation.ordered.add(IssueFiles.issueId(cid, date));
        return "<response><issue result=\"0\"" + attribute("cid", cid) + attribute("issue-date", date)
                + attribute("issue-title", publication.get("name").getAsString())
                + attribute("pages", issue.get("pages").getAsString()) + "/></response>";
    }

    /**
     * Whether the activation's account is granted the title's issues: a user's subscription that
     * runs (until its expiry date), or a bundle with the title that it holds and that runs. A device
     * account holds neither.
     */
    private boolean granted(Activation activation, String cid) throws Failure {
        if (activation.user == null) {
            return false;
        }
        JsonObject subscription = activation.user.getAsJsonObject("subscription");
        boolean granted = subscription.has("expiryDate") && running(subscription);
        for (JsonElement held : subscription.getAsJsonArray("bundles")) {
            granted |= running(held.getAsJsonObject()) && BackendServer.find(backend.data.getAsJsonArray("bundles"), "id",
                    held.getAsJsonObject().get("id").getAsString(), "bundle").getAsJsonArray("titles").contains(new JsonPrimitive(cid));
        }
        return granted;
    }

    /** A subscription or held bundle runs until its expiry date (yyyy-MM-dd), that day included. */
    private static boolean running(JsonObject held) {
        return held.get("expiryDate").getAsString().compareTo(java.time.LocalDate.now().toString()) >= 0;
    }

    /**
     * The activation's library: an item element per issue of each title set for delivery and per
     * ordered issue, numbered
     * in the data set's order, with its issue id (IssueFiles.issueId), title and date.
     */
    private String library(Activation activation) {
        StringBuilder xml = new StringBuilder("<response>");
        int id = 0;
        for (JsonElement element : backend.data.getAsJsonArray("publications")) {
            JsonObject publication = element.getAsJsonObject();
            String cid = publication.get("cid").getAsString();
            for (JsonElement issueElement : publication.getAsJsonArray("issues")) {
                id++;
                if (!activation.autoDownloads.containsKey(cid) && !activation.ordered.contains(IssueFiles.issueId(cid, issueElement.getAsJsonObject().get("date").getAsString()))) {
                    continue;
                }
                String date = issueElement.getAsJsonObject().get("date").getAsString();
                xml.append("<item type=\"newspaper\"").append(attribute("id", String.valueOf(id)))
                        .append(attribute("sent-time", date + "T06:00:00")).append('>');
                element(xml, "issue-id", IssueFiles.issueId(cid, date));
                element(xml, "title", publication.get("name").getAsString());
                element(xml, "issue-date", date);
                element(xml, "activation-url", backend.issueFiles.activationUrl(activation, IssueFiles.issueId(cid, date)));
                xml.append("</item>");
            }
        }
        return xml.append("</response>").toString();
    }

    /**
     * The catalogue of the activation's service: a newspaper element per title of the data set, in
     * its order, with its latest issue's date, for the titles the service features their place and
     * for the ones the activation follows (v1/publications/{cid}/follow) favorite="1".
     */
    private String catalog(Activation activation) {
        StringBuilder xml = new StringBuilder("<response>");
        JsonArray featured = activation.service.getAsJsonArray("featured");
        int order = 0;
        for (JsonElement element : backend.data.getAsJsonArray("publications")) {
            JsonObject publication = element.getAsJsonObject();
            JsonArray issues = publication.getAsJsonArray("issues");
            xml.append("<newspaper").append(attribute("cid", publication.get("cid").getAsString()))
                    .append(attribute("title", publication.get("name").getAsString()))
                    .append(attribute("type", publication.get("kind").getAsString()))
                    .append(attribute("language", publication.get("language").getAsString()))
                    .append(attribute("country", publication.get("country").getAsString()))
                    .append(attribute("category", publication.get("category").getAsString()))
                    .append(attribute("schedule", publication.get("schedule").getAsString()))
                    .append(attribute("rate", publication.get("rate").getAsString()))
                    .append(attribute("order", String.valueOf(++order)))
                    .append(attribute("issue-date", issues.get(issues.size() - 1).getAsJsonObject().get("date").getAsString()));
            if (activation.followed.contains(publication.get("cid").getAsString())) {
                xml.append(attribute("favorite", "1"));
            }
            if (featured.contains(publication.get("cid"))) {
                xml.append(attribute("featured-order", String.valueOf(featured.asList().indexOf(publication.get("cid")) + 1)));
            }
            xml.append("/>");
        }
        return xml.append("</response>").toString();
    }

    /** The configuration of the activation's service: a string element per plain value of its data set entry, by name. */
    private static String config(Activation activation) {
        StringBuilder xml = new StringBuilder("<response>");
        activation.service.entrySet().stream().filter(entry -> entry.getValue().isJsonPrimitive()).forEach(entry -> xml.append("<string")
                .append(attribute("name", entry.getKey())).append('>').append(entry.getValue().getAsString()).append("</string>"));
        return xml.append("</response>").toString();
    }

    /**
     * The issue dates of the titles (get-issue-dates: one, get-multiple-issue-dates: several): a date
     * element per issue up to the request's end-date, newest first, the first skip of them left out
     * and at most the request's limit (or page-size) of them per title.
     */
    private String issueDates(List<String> cids, Element request, String limitTag, int skip) throws Failure {
        String end = text(request, "end-date");
        String limitText = text(request, limitTag);
        int limit = limitText == null ? Integer.MAX_VALUE : Integer.parseInt(limitText);
        StringBuilder xml = new StringBuilder("<response>");
        for (String cid : cids) {
            JsonArray issues = BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid, "publication")
                    .getAsJsonArray("issues");
            List<String> dates = new ArrayList<>();
            for (JsonElement issue : issues) {
                String date = issue.getAsJsonObject().get("date").getAsString();
                if (end == null || date.compareTo(end) <= 0) {
                    dates.add(0, date);
                }
            }
            dates.stream().skip(skip).limit(limit).forEach(date -> xml.append("<date").append(attribute("cid", cid))
                    .append(attribute("version", "1")).append('>').append(date).append("</date>"));
        }
        return xml.append("</response>").toString();
    }

    /** The activation's delivery list: a title element per cid with its auto-download choice. */
    private static String autoDownloads(Activation activation) {
        StringBuilder xml = new StringBuilder("<response>");
        activation.autoDownloads.forEach((cid, auto) -> xml.append("<title").append(attribute("cid", cid))
                .append(attribute("auto-download", auto.toString())).append("/>"));
        return xml.append("</response>").toString();
    }

    /**
     * Sets a title of the data set (CID) for delivery, with its auto-download choice (the data set
     * has no supplements, so the supplements flag changes nothing). An unknown title answers 404.
     */
    private String setAutoDownload(Activation activation, Element request) throws Failure {
        String cid = text(request, "CID");
        BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid, "publication");
        activation.autoDownloads.put(cid, Boolean.parseBoolean(text(request, "auto-download")));
        return "<response></response>";
    }

    /**
     * The activation's subscription: a device account, and a user who signed up and bought none,
     * have none (subscription-state 0); the user account has the data set user's subscription (state 1, a trial when the data set says so,
     * active until its expiry date) with its bundles.
     */
    private static String subscriptionStatus(Activation activation) {
        if (activation.user == null || !activation.user.getAsJsonObject("subscription").has("id")) {
            return "<response><account-status subscription-state=\"0\"/></response>";
        }
        JsonObject subscription = activation.user.getAsJsonObject("subscription");
        StringBuilder xml = new StringBuilder("<response><account-status subscription-state=\"1\"")
                .append(attribute("subscription-id", subscription.get("id").getAsString()))
                .append(attribute("plan-name", subscription.get("planName").getAsString()))
                .append(attribute("product-id", subscription.get("productId").getAsString()))
                .append(attribute("expiry-date", subscription.get("expiryDate").getAsString()))
                .append(attribute("renewable", subscription.get("renewable").getAsBoolean() ? "1" : "0"))
                .append(attribute("trial-active", subscription.has("trial") && subscription.get("trial").getAsBoolean() ? "1" : "0"))
                .append(attribute("active", running(subscription) ? "1" : "0"))
                .append("/><bundles>");
        for (JsonElement element : subscription.getAsJsonArray("bundles")) {
            JsonObject bundle = element.getAsJsonObject();
            xml.append("<bundle").append(attribute("id", bundle.get("id").getAsString()))
                    .append(attribute("selected", bundle.get("selected").getAsBoolean() ? "1" : "0"))
                    .append(attribute("expiry-date", bundle.get("expiryDate").getAsString())).append("/>");
        }
        return xml.append("</bundles></response>").toString();
    }

    /**
     * The bundles on offer on the activation's service, from the data set: a bundle element each,
     * with its id, product id, name, price (formatted with its currency), period, whether the account holds it
     * already (the user's subscription selects it, until its expiry date), whether it is a custom one (a pick of titles) and
     * an item element per title it gives access to.
     */
    private String bundles(Activation activation) throws Failure {
        StringBuilder xml = new StringBuilder("<response><bundles>");
        JsonArray held = activation.user == null ? new JsonArray()
                : activation.user.getAsJsonObject("subscription").getAsJsonArray("bundles");
        for (JsonElement element : backend.data.getAsJsonArray("bundles")) {
            JsonObject bundle = element.getAsJsonObject();
            String productId = bundle.get("productId").getAsString();
            boolean purchased = false;
            for (JsonElement h : held) {
                purchased |= h.getAsJsonObject().get("id").getAsString().equals(bundle.get("id").getAsString()) && running(h.getAsJsonObject());
            }
            String price = bundle.get("price").getAsString();
            xml.append("<bundle").append(attribute("id", bundle.get("id").getAsString()))
                    .append(attribute("product-id", productId)).append(attribute("name", bundle.get("name").getAsString()))
                    .append(attribute("price", price))
                    .append(attribute("currency", bundle.get("currency").getAsString()))
                    .append(attribute("period", bundle.get("period").getAsString()))
                    .append(attribute("formatted-price", price + " " + bundle.get("currency").getAsString()))
                    .append(attribute("purchased", purchased ? "1" : "0"))
                    .append(attribute("is-custom", bundle.has("custom") && bundle.get("custom").getAsBoolean() ? "1" : "0")).append('>');
            for (JsonElement cid : bundle.getAsJsonArray("titles")) {
                JsonObject publication = BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid.getAsString(), "publication");
                xml.append("<item").append(attribute("cid", cid.getAsString()))
                        .append(attribute("title", publication.get("name").getAsString())).append("/>");
            }
            xml.append("</bundle>");
        }
        return xml.append("</bundles></response>").toString();
    }

    /**
     * The bundles the activation's user holds (their subscription's bundles; none for a device):
     * a user-bundle each, under the held bundle's id, renewed on its expiry date, with the data
     * set's bundle as its one item (id, name, and its titles as the description).
     */
    private String userBundles(Activation activation) throws Failure {
        StringBuilder xml = new StringBuilder("<response><user-bundles>");
        if (activation.user != null) {
            for (JsonElement element : activation.user.getAsJsonObject("subscription").getAsJsonArray("bundles")) {
                JsonObject held = element.getAsJsonObject();
                JsonObject bundle = BackendServer.find(backend.data.getAsJsonArray("bundles"), "id", held.get("id").getAsString(), "bundle");
                StringBuilder titles = new StringBuilder();
                for (JsonElement cid : bundle.getAsJsonArray("titles")) {
                    titles.append(titles.length() == 0 ? "" : " and ").append(
                            BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", cid.getAsString(), "publication").get("name").getAsString());
                }
                xml.append("<user-bundle").append(attribute("id", held.get("id").getAsString()))
                        .append(attribute("renewal-date", held.get("expiryDate").getAsString())).append("><bundle-items><item")
                        .append(attribute("id", bundle.get("id").getAsString())).append(attribute("name", bundle.get("name").getAsString()))
                        .append(attribute("description", titles.toString()))
                        .append("/></bundle-items></user-bundle>");
            }
        }
        return xml.append("</user-bundles></response>").toString();
    }

    /**
     * A store purchase (sku, token) sent for processing, answered with every receipt the activation
     * sent (its product id and whether it was processed). A receipt is processed when the account
     * is a user's, the token is given and the sku is the product of a bundle on offer, which the
     * user's subscription then holds (not one of its selected titles) until the subscription expires.
     */
    private String processReceipts(Activation activation, Element request) {
        String sku = text(request, "sku");
        String token = text(request, "token");
        JsonObject bought = null;
        for (JsonElement element : backend.data.getAsJsonArray("bundles")) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(sku)) {
                bought = element.getAsJsonObject();
            }
        }
        boolean processed = activation.user != null && token != null && !token.isEmpty() && bought != null;
        if (processed) {
            JsonObject subscription = activation.user.getAsJsonObject("subscription");
            boolean held = false;
            for (JsonElement element : subscription.getAsJsonArray("bundles")) {
                held |= element.getAsJsonObject().get("id").getAsString().equals(bought.get("id").getAsString());
            }
            if (!held) {
                JsonObject bundle = new JsonObject();
                bundle.addProperty("id", bought.get("id").getAsString());
                bundle.addProperty("selected", false);
                bundle.addProperty("expiryDate", subscription.get("expiryDate").getAsString());
                subscription.getAsJsonArray("bundles").add(bundle);
            }
        }
        Map<String, Boolean> sent = receipts.computeIfAbsent(activation.number, number -> new LinkedHashMap<>());
        sent.put(sku == null ? "" : sku, processed);
        StringBuilder xml = new StringBuilder("<response><receipts>");
        for (Map.Entry<String, Boolean> receipt : sent.entrySet()) {
            xml.append("<receipt").append(attribute("product-id", receipt.getKey()))
                    .append(attribute("is-processed", receipt.getValue() ? "True" : "False")).append("/>");
        }
        return xml.append("</receipts></response>").toString();
    }

    /**
     * The hot zone the device is in: the data set's hot zone whose access point (mac, as
     * aa:bb:cc:dd:ee:ff) is the request's CurrentMACAddress (the address as a decimal number), as
     * an active account-status (state 1) naming the zone and its title; state 0 when none is or the
     * activation turned its hot zones off; the activation keeps the zone found. Either way the call-interval (seconds) says how long the
     * answer holds.
     */
    private String hotspotStatus(Call call, Element request) {
        String current = text(request, "CurrentMACAddress");
        String interval = "<call-interval>" + backend.data.get("hotzoneCallInterval").getAsString() + "</call-interval>";
        for (JsonElement element : call.activation != null && call.activation.hotzonesOff ? new JsonArray() : backend.data.getAsJsonArray("hotzones")) {
            JsonObject zone = element.getAsJsonObject();
            String mac = new java.math.BigInteger(zone.get("mac").getAsString().replace(":", ""), 16).toString();
            if (mac.equals(current)) {
                if (call.activation != null) {
                    call.activation.hotzone = zone;
                }
                return "<response><account-status state=\"1\" active=\"1\"" + attribute("id", zone.get("id").getAsString())
                        + attribute("cid", zone.get("cid").getAsString()) + attribute("name", zone.get("name").getAsString())
                        + attribute("message", zone.get("message").getAsString()) + "/>" + interval + "</response>";
            }
        }
        if (call.activation != null) {
            call.activation.hotzone = null;
        }
        return "<response><account-status state=\"0\" active=\"0\"/>" + interval + "</response>";
    }

    private String registration(Activation activation) {
        StringBuilder xml = new StringBuilder("<response>");
        element(xml, "activation-number", activation.number);
        element(xml, "activation-id", activation.id);
        element(xml, "service-url", backend.url());
        element(xml, "baseapplication-url", backend.url());
        element(xml, "service-name", activation.service.get("name").getAsString());
        element(xml, "display-service-name", activation.service.get("displayName").getAsString());
        element(xml, "user-name", activation.userName);
        JsonObject user = activation.user;
        if (user != null) {
            xml.append("<user-profile>");
            element(xml, "first-name", user.get("firstName").getAsString());
            element(xml, "last-name", user.get("lastName").getAsString());
            element(xml, "user-name", user.get("userName").getAsString());
            element(xml, "logon-name", user.get("logonName").getAsString());
            element(xml, "profile-photo-url", user.get("photoUrl").getAsString());
            element(xml, "account-number", user.get("accountNumber").getAsString());
            element(xml, "internal-ref-number", user.get("internalRefNumber").getAsString());
            xml.append("</user-profile>");
        }
        return xml.append("</response>").toString();
    }

    static void element(StringBuilder xml, String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }

    static String attribute(String name, String value) {
        return " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
    }

    /** The text of the first element of that name anywhere in the request, or null. */
    static String text(Element request, String name) {
        NodeList found = request.getElementsByTagName(name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }

    private static Element parse(String body) throws Failure {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new Failure(400, "The body is not XML: " + e.getMessage());
        }
        if (!root.getTagName().equals("request")) {
            throw new Failure(400, "The body's root is not <request>");
        }
        return root;
    }
}
