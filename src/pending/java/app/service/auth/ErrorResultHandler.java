/*
 * Shared task result handlers, chosen by kind. Most kinds take a Throwable and ignore, log, report
 * or toast it; kind 1 drops a service's catalog; and kind 10, like any unlisted kind, sorts a list
 * in place. The input is cast to the expected type first, so a wrong input throws
 * ClassCastException even for the ignoring kinds.
 */
package app.service.auth;

import android.widget.Toast;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.ServiceCatalog;

import java.util.Collections;
import java.util.List;

import app.catalog.CatalogStore;
import app.di.AppComponent3;
import app.dispatch8.SortComparator;
import bus.EventHub;
import events.CatalogUpdatedEvent;
import events.ServiceRecord;
import handlers.ResultHandler;
import logging.Logger2;

public final class ErrorResultHandler implements ResultHandler {

    public static final ErrorResultHandler IGNORE_HANDLER = new ErrorResultHandler(0);

    public static final ErrorResultHandler CATALOG_REMOVE_HANDLER = new ErrorResultHandler(1);

    public static final ErrorResultHandler ISSUE_LOG_HANDLER = new ErrorResultHandler(2);

    public static final ErrorResultHandler LOG_ONLY_HANDLER = new ErrorResultHandler(3);

    public static final ErrorResultHandler RX_LOG_HANDLER = new ErrorResultHandler(4);

    public static final ErrorResultHandler REPORT_HANDLER = new ErrorResultHandler(5);

    public static final ErrorResultHandler SILENT_HANDLER = new ErrorResultHandler(6);

    public static final ErrorResultHandler TOAST_HANDLER = new ErrorResultHandler(7);

    public static final ErrorResultHandler REPORT_ALT_HANDLER = new ErrorResultHandler(8);

    public static final ErrorResultHandler REPORT_LAST_HANDLER = new ErrorResultHandler(9);

    public static final ErrorResultHandler SORT_HANDLER = new ErrorResultHandler(10);

    public final int kind;

    public ErrorResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            default:
                // SORT_HANDLER reaches this branch; the list passed in is reordered by
                // SortComparator.ORDER and must be mutable.
                Collections.sort((List) o, SortComparator.ORDER);
                break;
            case 0: {
                final Throwable error = (Throwable) o;
                break;
            }
            case 1: {
                final ServiceRecord serviceRecord = (ServiceRecord) o;
                final Service service = serviceRecord.service;
                final ServiceCatalog catalog = CatalogStore.getCatalog(service, false);
                // The catalog is reset before its map entry, keyed by service id, is removed, and
                // the update event then carries this reset catalog.
                catalog.reset();
                CatalogStore.catalogs.remove(service.id);
                EventHub.instance.post(new CatalogUpdatedEvent(catalog));
                break;
            }
            case 2: {
                final Throwable error = (Throwable) o;
                // Sets the shared logger's tag, then logs only the error's message at info level,
                // without the stack trace.
                Logger2.LogTag logTag = Logger2.log;
                logTag.tag("IssueLayout");
                logTag.info(error.getMessage());
                break;
            }
            case 3: {
                final Throwable error = (Throwable) o;
                Logger2.log.error(error);
                break;
            }
            case 4: {
                final Throwable error = (Throwable) o;
                Logger2.log.errorFormat(error, "RX Exception", new Object[0]);
                break;
            }
            case 5:
                Logger2.report((Throwable) o);
                break;
            case 6: {
                final Throwable error = (Throwable) o;
                break;
            }
            case 7: {
                final Throwable error = (Throwable) o;
                // The last argument 1 is Toast.LENGTH_LONG, and the toast is shown with the
                // application context.
                Toast.makeText(AppComponent3.get().context.getApplicationContext(), error.getMessage(), 1).show();
                break;
            }
            // Kinds 5, 8 and 9 behave the same: each passes the error to Logger2.report.
            case 8:
                Logger2.report((Throwable) o);
                break;
            case 9:
                Logger2.report((Throwable) o);
                break;
        }
    }
}
