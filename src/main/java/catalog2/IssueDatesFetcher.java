/*
 * Builds an XML-fragment body from the CIDs, an optional end date, an optional page size and a
 * skip count. It runs a "get-multiple-issue-dates" request on the subscribing thread and returns
 * the collected entries. The listeners on each <date> element get the shared Holder and the
 * results list. results is sorted and returned only after execute returns.
 */
package catalog2;

import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.api.ApiRequest;
import sorting.IssueDateOrder;
import app.core.Holder;
import app.issue.PageRangeStartListener;
import app.service.auth.DateTextListener;

/**
 * Fetches issue dates for several CIDs in one "get-multiple-issue-dates" request and returns the
 * parsed entries sorted by IssueDateOrder.COMPARATOR.
 */
public final class IssueDatesFetcher implements Callable {
    public final List paramCids;
    public final kotlin.jvm.internal.Ref.ObjectRef endDate;
    public final boolean useLimit;
    public final int skip;
    public final LatestIssuesRepository repository;
    public final kotlin.Pair<Service, String> key;

    @Override
    public final Object call() throws Exception {
        // Null when the caller found no last update date for the key, and then no end-date element
        // is sent.
        Date endDate = (Date) this.endDate.element;
        // The repository page size is used only when useLimit is true. With 0, no page-size is
        // sent; the end-date goes whenever there is one.
        int effectivePageSize = useLimit ? repository.pageSize : 0;
        Service service = key.getFirst();

        // Example: CIDs [a1, b2] give <CIDs>a1,b2</CIDs>.
        String param = "<CIDs>" + TextUtils.join(",", paramCids) + "</CIDs>";
        if (endDate != null) {
            // A new formatter per call renders the date as year-month-day with US digits, whatever
            // the device locale.
            param += "<end-date>" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate) + "</end-date>";
        }
        // Example: useLimit true with the default repository page size of 31 adds
        // <page-size>31</page-size>. useLimit false omits the element.
        if (effectivePageSize > 0) {
            param += "<page-size>" + effectivePageSize + "</page-size>";
        }
        // The skip element is always sent, even when it is 0.
        param += "<skip>" + skip + "</skip>";

        ArrayList results = new ArrayList<>();
        Holder date = new Holder<>();

        var issueHandler = new ApiRequest("get-multiple-issue-dates", false);
        issueHandler.body = param;

        Element dateElement = issueHandler.root.getChild("date");
        dateElement.setStartElementListener(new PageRangeStartListener(date, results, 1));
        dateElement.setEndTextElementListener(new DateTextListener(date, 7));

        issueHandler.execute(service, null);

        // Entries from several CIDs arrive in server order and are put into
        // IssueDateOrder.COMPARATOR order before returning.
        Collections.sort(results, IssueDateOrder.COMPARATOR);
        return results;
    }

    public IssueDatesFetcher(final List paramCids, final kotlin.jvm.internal.Ref.ObjectRef endDate, final boolean useLimit, final LatestIssuesRepository repository, final int skip, final kotlin.Pair<Service, String> key) {
        this.paramCids = paramCids;
        this.endDate = endDate;
        this.useLimit = useLimit;
        this.repository = repository;
        this.skip = skip;
        this.key = key;
    }
}
