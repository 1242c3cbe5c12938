/*
 * SAX start-element listener that turns each issue element of a list into a library item. It
 * shares mutable holders with its caller: a running element counter, and the item being built,
 * which is null when an element is skipped. Newspaper and purchase-advise elements go to one list
 * and update elements to another, while element ids go to a shared id list.
 */
package app.issue;

import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.xml.sax.Attributes;

import app.core.Holder;
import logging.Logger2;

public final class IssueListParser implements StartElementListener {
    public final Holder currentIssue;
    public final Holder idCounter;
    public final List ids;
    public final List newspapers;
    public final SimpleDateFormat dateFormat;
    public final Service service;
    public final List updates;

    public IssueListParser(Holder parent, List newspapers, Holder currentIssue, List ids, List updates, SimpleDateFormat dateFormat, Service service) {
        super();
        this.idCounter = parent;
        this.newspapers = newspapers;
        this.currentIssue = currentIssue;
        this.ids = ids;
        this.updates = updates;
        this.dateFormat = dateFormat;
        this.service = service;
    }

    @Override
    public final void start(Attributes attrs) {
        Holder idCounter = this.idCounter;
        List newspapers = this.newspapers;
        Holder currentIssue = this.currentIssue;
        List ids = this.ids;
        List updates = this.updates;
        SimpleDateFormat dateFormat = this.dateFormat;
        Service service = this.service;
        // The counter rises for every element, skipped ones included, and its new value becomes
        // the item's sequence, e.g. a counter holding 2 gives this element sequence 3.
        idCounter.value = (Long) idCounter.value + 1;
        // The type and id attributes must be present: a null type fails in equalsIgnoreCase, and a
        // missing or non-numeric id makes Long.parseLong throw.
        String tag = attrs.getValue("type");
        String idStr = attrs.getValue("id");
        long issuePublishTime = Long.parseLong(idStr);
        if (tag.equalsIgnoreCase("newspaper") || tag.equalsIgnoreCase("newspaper-purchase-advise")) {
            // With no newspapers list, matching elements are skipped and their ids are not
            // recorded.
            if (newspapers == null) {
                currentIssue.value = null;
            } else {
                currentIssue.value = new LibraryItem();
                boolean isPurchaseAdvise = tag.equalsIgnoreCase("newspaper-purchase-advise");
                LibraryItem u = (LibraryItem) currentIssue.value;
                u.purchaseAdvise = isPurchaseAdvise;
                newspapers.add(currentIssue.value);
                ids.add(issuePublishTime);
            }
        } else if (tag.equalsIgnoreCase("newspaper-update")) {
            if (updates == null) {
                currentIssue.value = null;
            } else {
                currentIssue.value = new LibraryItem();
                updates.add(currentIssue.value);
                ids.add(issuePublishTime);
            }
        } else {
            // An element of any other type yields no item, but its id is still recorded.
            currentIssue.value = null;
            ids.add(issuePublishTime);
        }
        LibraryItem u = (LibraryItem) currentIssue.value;
        if (u != null) {
            u.publishTime = issuePublishTime;
            try {
                // A sent-time that does not parse is logged and sentTimeMs stays unset.
                u.sentTimeMs = dateFormat.parse(attrs.getValue("sent-time")).getTime();
            } catch (ParseException eParse) {
                Logger2.error(eParse);
            }
            ((LibraryItem) currentIssue.value).serviceName = service.getName();
            ((LibraryItem) currentIssue.value).sequence = (Long) idCounter.value;
        }
    }
}
