package app.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Status codes whose reply text is no message for the user: the web server's own errors, whose
 * body is a generic page rather than the server's explanation.
 */
public final class ErrorCodes {
    public static final int defaultCode = 0;
    public static final Set<Integer> apiCodes = new HashSet<>(Arrays.asList(400, 404, 405, 500, 502, 503, 504));
}
