package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's credentials on the server's web side: the auth token (GET v1/auth/token),
 * which survives a re-registration and opens external sign-in pages, and the ticket
 * (GET v1/auth/ticket) the article web view goes online with. Both answer {"value": ...}.
 */
public final class AuthService {
    private static final Map<String, String> tickets = new HashMap<>();

    public static String getToken(Service service) throws TokenRetrievalException {
        try {
            return value(new RequestBuilder(service, "v1/auth/token"));
        } catch (RuntimeException e) {
            throw new TokenRetrievalException(e);
        }
    }

    /** The service's ticket, kept in memory; isRetry asks the server for a new one. */
    public static String getTicket(boolean isRetry, Service service) {
        synchronized (tickets) {
            String ticket = isRetry ? null : tickets.get(service.getName());
            if (ticket == null) {
                ticket = value(new RequestBuilder(service, "v1/auth/ticket"));
                tickets.put(service.getName(), ticket);
            }
            return ticket;
        }
    }

    private static String value(RequestBuilder request) {
        JsonElement reply = request.get().blockingGet();
        return reply.getAsJsonObject().get("value").getAsString();
    }

    public static final class TokenRetrievalException extends Exception {
        public TokenRetrievalException(Throwable cause) {
            super(cause);
        }
    }
}
