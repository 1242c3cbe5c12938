/*
 * Callable that fetches issue dates for one publication through the get-issue-dates call. It
 * builds a tagged request body from the first cid, an optional end date and an optional limit. It
 * then collects the parsed date elements into a list, sorts it, and drops entries after the end
 * date. endDate is read when call runs, not when the loader is built, so a date set on the shared
 * ref before execution is used.
 */
package catalog2;

import android.sax.Element;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import app.api.ApiRequest;

import app.core.Holder;

import app.service.auth.DateTextListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.collections.CollectionsKt;

import app.issue.PageRangeStartListener;

import kotlin.Pair;

import sorting.IssueDateOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class IssueDatesLoader implements Callable {

    public final LatestIssuesRepository owner;

    public final ObjectRef endDate;

    public final List cids;

    /**
     * Only the Service in the first position of the key is used here.
     */
    public final Pair key;

    public final boolean useLimit;


    public IssueDatesLoader(List cids, Pair key, boolean useLimit, LatestIssuesRepository latestIssuesRepository, ObjectRef endDate) {

        this.cids = cids;

        this.key = key;

        this.useLimit = useLimit;

        this.owner = latestIssuesRepository;

        this.endDate = endDate;

    }

    @Override

    public final Object call() throws Exception {

        List cids = this.cids;

        Pair key = this.key;

        boolean useLimit = this.useLimit;

        LatestIssuesRepository owner = this.owner;

        ObjectRef endDate = this.endDate;

        Intrinsics.checkNotNullParameter(cids, "$cids");

        Intrinsics.checkNotNullParameter(key, "$key");

        Intrinsics.checkNotNullParameter(owner, "this$0");

        Intrinsics.checkNotNullParameter(endDate, "$endDate");

        // first throws on an empty cids list, and any later cids are ignored.
        String str = (String) CollectionsKt.first(cids);

        Service service = (Service) key.getFirst();

        // The limit tag is sent only when useLimit is true and pageSize is above zero. For
        // example, pageSize 20 adds a limit of 20, while useLimit false gives 0 and no tag.
        int limit = !useLimit ? 0 : owner.pageSize;

        Date date = (Date) endDate.element;

        StringBuilder query = new StringBuilder(android.support.v4.media.c_2.e("<CID>", str, "</CID>"));

        if (date != null) {

            query.append("<end-date>");

            // The request carries only the day, as yyyy-MM-dd, while the filter below compares
            // full Date values, including the time of day.
            query.append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));

            query.append("</end-date>");

        }

        query.append("<format>simple</format>");

        StringBuilder sb = new StringBuilder(query.toString());

        if (limit > 0) {

            sb.append("<limit>");

            sb.append(limit);

            sb.append("</limit>");

        }

        String string = sb.toString();

        ArrayList arrayList = new ArrayList();

        Holder holder = new Holder();

        ApiRequest libraryActivity = new ApiRequest("get-issue-dates", false);

        libraryActivity.body = string;

        // Listeners are set on the date child before execute runs. Execute must invoke them before
        // returning, so that arrayList holds the results when it is sorted.
        Element dateElement = libraryActivity.root.getChild("date");

        dateElement.setStartElementListener(new PageRangeStartListener(holder, arrayList, 2));

        dateElement.setEndTextElementListener(new DateTextListener(holder, 7));

        libraryActivity.execute(service, null);

        // Sorting happens before the end-date filter, and the filter keeps that order.
        Collections.sort(arrayList, IssueDateOrder.COMPARATOR);

        if (date == null) {

            return arrayList;

        }

        // Keep only issues published on or before the end date.
        ArrayList arrayList2 = new ArrayList();

        Iterator it = arrayList.iterator();

        while (it.hasNext()) {

            Object next = it.next();

            if (!((IssueDateInfo) next).date.after(date)) {

                arrayList2.add(next);

            }

        }

        return arrayList2;

    }

}
