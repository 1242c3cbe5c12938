/*
 * A stand-in for the app's backend, which can't be had here. It serves on loopback the endpoints
 * the app calls (the JSON API in JsonApi, the XML command API in XmlApi) from the small data set
 * in data.json next to this file, computing each answer from that data and the request.
 * Registrations, votes, feed tokens, search histories, onboarding statuses and KYM events live in memory until
 * stop(). The Auth0 tenant (Auth0Api) is served over HTTPS as well, on a second port (auth0Domain()),
 * with a certificate made for loopback when the first server starts, which this process trusts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** The data set, read from the working directory (Maven runs from the repository root). */
    static final String DATA_FILE = "stubs/backend/data.json";

    final JsonObject data;
    /** The activation numbers handed out at registration. */
    final Map<String, Activation> activations = new HashMap<>();
    /** The KYM analytics events received (v1/kym/track): "event issue value". */
    public final List<String> kymEvents = new CopyOnWriteArrayList<>();
    /** The first-open stats received (set-library-stats): "issue open-time", one per guid. */
    public final Map<String, String> libraryStats = new ConcurrentHashMap<>();
    private int lastActivation = 100000;
    private final HttpServer server;
    final Auth0Api auth0 = new Auth0Api(this);
    private final HttpsServer auth0Server;
    /** The TLS context of the loopback certificate, made once per process. */
    private static SSLContext tls;
    private final JsonApi jsonApi = new JsonApi(this);
    private final XmlApi xmlApi = new XmlApi(this);
    final IssueFiles issueFiles = new IssueFiles(this);

    /** Starts on a free loopback port and serves the shipped data set. */
    public static BackendServer start() throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of(DATA_FILE))).getAsJsonObject();
        BackendServer backend = new BackendServer(data);
        backend.server.start();
        backend.auth0Server.start();
        return backend;
    }

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        // The default executor answers one request at a time, so the state needs no locking.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        auth0Server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        auth0Server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        auth0Server.createContext("/", this::handle);
    }

    /**
     * The TLS context of a self-signed certificate for 127.0.0.1, made by the JDK's keytool the
     * first time; its key store becomes this process's trust store, so the app's HTTPS clients
     * accept the stand-in as they would the real tenant.
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = File.createTempFile("backend", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "loopback".toCharArray();
            try {
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", store.getPath(), "-storepass", new String(password)).redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make the loopback certificate");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (FileInputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return tls;
    }

    /** "http://127.0.0.1:PORT/". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** "127.0.0.1:PORT": the Auth0 tenant's domain, served over HTTPS. */
    public String auth0Domain() {
        return "127.0.0.1:" + auth0Server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        auth0Server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, activations);
            if (call.path.equals("ExternalAuth/RequestAuthorization")) {
                redirect(exchange, call);
                return;
            }
            if (IssueFiles.serves(call.path)) {
                issueFiles.answer(exchange, call);
                return;
            }
            boolean xml = call.path.startsWith("xml/");
            int status;
            String type;
            String body;
            try {
                status = 200;
                type = xml ? "text/xml; charset=UTF-8" : "application/json; charset=UTF-8";
                body = xml ? xmlApi.answer(call) : jsonApi.answer(call).toString();
            } catch (Failure failure) {
                status = failure.status;
                type = xml ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8";
                body = xml ? failure.getMessage() : message(failure.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                type = xml ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8";
                body = xml ? e.toString() : message(e.toString());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            // A HEAD answer has no body: writing one would break the connection the client keeps.
            try (OutputStream out = exchange.getResponseBody()) {
                if (!exchange.getRequestMethod().equals("HEAD")) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The provider's sign-in page: a redirect to where it sends the browser (Auth0Api.authorizationPage). */
    private static void redirect(HttpExchange exchange, Call call) throws IOException {
        try {
            exchange.getResponseHeaders().set("Location", Auth0Api.authorizationPage(call));
            exchange.sendResponseHeaders(302, -1);
        } catch (Failure failure) {
            exchange.sendResponseHeaders(failure.status, -1);
        }
    }

    private static String message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        // Auth0's SDK reads an error's reason from its description.
        body.addProperty("description", text);
        return body.toString();
    }

    /** The service of that name; an unknown name answers 404. */
    JsonObject service(String name) throws Failure {
        for (JsonElement service : data.getAsJsonArray("services")) {
            if (service.getAsJsonObject().get("name").getAsString().equals(name)) {
                return service.getAsJsonObject();
            }
        }
        throw new Failure(404, "Unknown service: " + name);
    }

    /**
     * Every user: the data set's "user" and its "users" (the users with another subscription, such
     * as a trial that ended), and the users signed up with the Auth0 tenant.
     */
    JsonArray users() {
        JsonArray users = new JsonArray();
        users.add(data.get("user"));
        users.addAll(data.getAsJsonArray("users"));
        auth0.signedUp.forEach(users::add);
        return users;
    }

    /** The user of that user name or e-mail address (any case), or null. */
    JsonObject user(String name) {
        for (JsonElement user : users()) {
            for (String key : new String[] {"userName", "email"}) {
                if (name != null && name.trim().equalsIgnoreCase(user.getAsJsonObject().get(key).getAsString())) {
                    return user.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Hands out the next activation number for a device account (user null) or the user. */
    Activation activate(JsonObject service, JsonObject user, String userName) {
        lastActivation++;
        Activation activation = new Activation(String.valueOf(lastActivation),
                (user == null ? "device-" : "user-") + lastActivation, service, user, userName);
        activations.put(activation.number, activation);
        return activation;
    }

    /** How many activations the user holds. */
    int devicesOf(JsonObject user) {
        int count = 0;
        for (Activation activation : activations.values()) {
            if (activation.user == user) {
                count++;
            }
        }
        return count;
    }

    /** The element of array whose member key has the value; an unknown value answers 404. */
    static JsonObject find(JsonArray array, String key, String value, String what) throws Failure {
        for (JsonElement element : array) {
            JsonElement member = element.getAsJsonObject().get(key);
            if (member != null && member.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(404, "No " + what + " " + value);
    }

    /** One registration: the number the client sends back as X-Activation-Number. */
    static final class Activation {
        final String number;
        final String id;
        final JsonObject service;
        /** The data set's user for a user account, null for a device account. */
        final JsonObject user;
        final String userName;
        /** The home-feed position the client stored with v1/homefeed/token, or null. */
        String feedToken;
        /** The titles set for delivery with set-auto-download: cid to its auto-download choice. */
        final Map<String, Boolean> autoDownloads = new LinkedHashMap<>();
        /** The articles put into each collection of the account (v1/collections/{id}/items), by collection id. */
        final Map<String, Set<String>> collectionItems = new LinkedHashMap<>();
        /** The publications the account follows (v1/publications/{cid}/follow). */
        final Set<String> followed = new LinkedHashSet<>();
        /** The device's client number and name that register-by-key sent, and when it last called (ms). */
        String clientNumber;
        String clientName;
        long lastActive = System.currentTimeMillis();
        /** The issues delivered to the activation by an order (get-issues), by issue id. */
        final Set<String> ordered = new LinkedHashSet<>();
        /** The activation turned its hot zones off (SponsorshipManager/SetHotzoneStatus). */
        boolean hotzonesOff;
        /** The hot zone its last get-hotspot-status found the device in, or null. */
        JsonObject hotzone;
        /** The tokens registered with each hot zone (hotspot/register), by the zone's id. */
        final Map<String, Set<String>> hotzoneTokens = new LinkedHashMap<>();

        Activation(String number, String id, JsonObject service, JsonObject user, String userName) {
            this.number = number;
            this.id = id;
            this.service = service;
            this.user = user;
            this.userName = userName;
        }
    }

    /** One request: method, path without the leading '/', query parameters, body and activation. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params;
        final String body;
        final String contentType;
        /** The registration named by X-Activation-Number, or null when it is absent or unknown. */
        final Activation activation;

        Call(HttpExchange exchange, Map<String, Activation> activations) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().substring(1);
            params = decode(exchange.getRequestURI().getRawQuery());
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            String number = exchange.getRequestHeaders().getFirst("X-Activation-Number");
            activation = number == null ? null : activations.get(number);
            if (activation != null) {
                activation.lastActive = System.currentTimeMillis();
            }
        }

        /** The activation, which this endpoint needs; without one it answers 401. */
        Activation requireActivation() throws Failure {
            if (activation == null) {
                throw new Failure(401, "Not authorised: a known X-Activation-Number is needed");
            }
            return activation;
        }

        /** A required parameter; a missing one answers 400. */
        String param(String name) throws Failure {
            String value = params.get(name);
            if (value == null) {
                throw new Failure(400, "Missing parameter " + name);
            }
            return value;
        }

        /** A required number parameter. */
        int intParam(String name) throws Failure {
            param(name);
            return intParam(name, 0);
        }

        int intParam(String name, int fallback) throws Failure {
            String value = params.get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Failure(400, "Parameter " + name + " is not a number: " + value);
            }
        }

        /** A member of the JSON or form-encoded body, or null. */
        String bodyValue(String name) throws Failure {
            if (!contentType.contains("json")) {
                return decode(body).get(name);
            }
            try {
                JsonElement value = JsonParser.parseString(body).getAsJsonObject().get(name);
                return value == null || value.isJsonNull() ? null : value.getAsString();
            } catch (RuntimeException e) {
                throw new Failure(400, "The body is not a JSON object");
            }
        }

        private static Map<String, String> decode(String text) {
            Map<String, String> values = new LinkedHashMap<>();
            if (text != null && !text.isEmpty()) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            return values;
        }
    }

    /** An error answer: its status and message. */
    static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
