/*
 * Shared result handlers for asynchronous tasks, where each constant's kind decides what accept
 * does with its input. Depending on the kind, it ignores a service, book event or error; forwards
 * an added service to CatalogStore; caches an access token from JSON; or logs an error under a
 * component tag or through every reporting sink. The input is cast to the type its kind expects,
 * so even the ignoring kinds throw ClassCastException on the wrong type.
 */
package app.service.auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;

import app.catalog.CatalogStore;
import books.BookLoadedEvent;
import events.ServiceAddedEvent;
import handlers.ResultHandler;
import logging.Logger2;
import tokens.AccessTokenCache;

public final class TaskResultHandler implements ResultHandler {

    public static final TaskResultHandler IGNORE_SERVICE = new TaskResultHandler(0);
    public static final TaskResultHandler SERVICE_ADDED = new TaskResultHandler(1);
    public static final TaskResultHandler LOG_DOWNLOAD_ERROR = new TaskResultHandler(2);
    public static final TaskResultHandler STORE_ACCESS_TOKEN = new TaskResultHandler(3);
    public static final TaskResultHandler IGNORE_ERROR = new TaskResultHandler(4);
    public static final TaskResultHandler LOG_LIBRARY_ERROR = new TaskResultHandler(5);
    public static final TaskResultHandler REPORT_ERROR = new TaskResultHandler(6);
    public static final TaskResultHandler LOG_BOOK_ERROR = new TaskResultHandler(7);
    public static final TaskResultHandler IGNORE_BOOK_EVENT = new TaskResultHandler(8);
    public static final TaskResultHandler LOG_DEEP_LINK_ERROR = new TaskResultHandler(9);
    /** The deep-link error logger under the name the sign-in page's link handling uses. */
    public static final TaskResultHandler ISSUE_HANDLER = LOG_DEEP_LINK_ERROR;
    /** The books error logger under the name the hub's featured books use. */
    public static final TaskResultHandler ALT_ERROR_HANDLER = LOG_BOOK_ERROR;

    /**
     * Selects the branch in accept; 9 and any value not listed fall through to the deep-link
     * logger.
     */
    public final int kind;

    public TaskResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0: {
                final Service service = (Service) o;
                break;
            }
            case 1: {
                final ServiceAddedEvent event = (ServiceAddedEvent) o;
                // Only the event's service reaches the catalog store; nothing else in the event is
                // used here.
                CatalogStore.onServiceAdded(event.service);
                break;
            }
            case 2: {
                final Throwable error = (Throwable) o;
                Logger2.LogTag logTag = Logger2.logTag;
                // The shared log tag is set just before each log call, so this line is tagged for
                // the download service even if another handler retagged the logger earlier.
                logTag.setTag("DownloadService");
                logTag.error(error);
                break;
            }
            case 3: {
                final JsonObject data = ((JsonElement) o).getAsJsonObject();
                // Both members must be present: a missing one makes get return null and the
                // chained call throws NullPointerException. If only expires_on is missing, the new
                // token is already cached alongside the old expiry when the exception is thrown.
                AccessTokenCache.accessToken = data.get("access_token").getAsString();
                AccessTokenCache.expiresOn = data.get("expires_on").getAsLong();
                break;
            }
            case 4: {
                final Throwable error = (Throwable) o;
                break;
            }
            case 5: {
                final Throwable error = (Throwable) o;
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("MyLibraryController");
                logTag.error(error);
                break;
            }
            case 6: {
                final Throwable error = (Throwable) o;
                // Every registered sink gets the error; with no sinks registered, nothing happens.
                for (final Logger2.Sink sink : Logger2.sinks) {
                    sink.report(error);
                }
                break;
            }
            case 7: {
                final Throwable error = (Throwable) o;
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("BOOK");
                // A null message is printed as an empty string, and the throwable itself is not
                // passed, so only its message text reaches the log.
                final String message = error.getMessage();
                String msg = "";
                if (message != null) {
                    msg = message;
                }
                logTag.print(msg);
                break;
            }
            case 8: {
                final BookLoadedEvent bookLoadedEvent = (BookLoadedEvent) o;
                break;
            }
            default: {
                final Throwable error = (Throwable) o;
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("DeepLink");
                logTag.error(error);
                break;
            }
        }
    }
}
