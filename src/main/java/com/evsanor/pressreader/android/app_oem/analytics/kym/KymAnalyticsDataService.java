package com.evsanor.pressreader.android.app_oem.analytics.kym;

import app.issue.LibraryItem;
import logging.Logger2;

/**
 * Reading and download events of the KYM edition: each event is written to the app's log under
 * the "KymAnalytics" tag.
 */
public final class KymAnalyticsDataService {

    public Payload createPayload(String event, LibraryItem item) {
        return new Payload(event, item.issueId, item.getCid());
    }

    public void send(Payload payload) {
        Logger2.logTag.setTag("KymAnalytics");
        Logger2.logTag.print(payload.event + " issue=" + payload.issueId + " cid=" + payload.cid + " value=" + payload.value);
    }

    /** One event: its name, the issue it is about and an optional value (e.g. the page read). */
    public static final class Payload {
        public final String event;
        public final String issueId;
        public final String cid;
        public String value;

        public Payload(String event, String issueId, String cid) {
            this.event = event;
            this.issueId = issueId;
            this.cid = cid;
        }
    }
}
