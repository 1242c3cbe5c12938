/*
 * EventWriter is a three-slot handler whose fields are cast differently by each callback. apply
 * stores one event: it rejects the write when the database file has reached its size limit, finds
 * or creates the transport context row, inserts the event and, if needed, splits an oversized
 * payload into chunks, then writes the metadata rows. onProgress refreshes a library item's stored
 * state in the sync manager, and onPurchasesUpdated emits a known list of purchases, extended with
 * any newly reported ones.
 */
package app.transport;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.evsanor.pressreader.android.core.autodelivery.manager.DQSyncWorker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.billing.BillingService;
import bus.EventBus;
import collections.CollectionsKt;
import creation.CreatedSingle;
import app.di.AppComponent3;
import events.EventFilter;
import events.EventMetadata;
import issue.IssueEvents;
import app.issue.LibraryItem;
import lazy.Unit;
import metrics.DropReason;
import playbilling.BillingResult;
import playbilling.PurchasesListener;
import priority.PriorityMapping;
import reactive.ResultEmitter;

public final class EventWriter implements PurchasesListener, EventDatabase.Function, LibraryItem.ProgressListener
{
    public final Object first;
    public final Object second;
    public final Object third;

    public EventWriter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onProgress(int progress) {
        // The progress value is not read; each call clears and rebuilds the manager's state for
        // the item.
        DQSyncWorker dQSyncWorker = (DQSyncWorker) this.first;
        Context context = (Context) this.second;
        LibraryItem libraryItem = (LibraryItem) this.third;
        // The clear runs before the save, so an item without a thumbnail ends up with nothing
        // stored.
        dQSyncWorker.manager.clear(context);
        if (libraryItem.hasThumbnail()) {
            dQSyncWorker.manager.save(context, libraryItem);
        }
        // Preview-only items also trigger an IssueUpdatedEvent and are removed from the app cache.
        if (libraryItem.isPreviewOnly()) {
            EventBus.instance.post(new IssueEvents.IssueUpdatedEvent());
            AppComponent3.get().cacheManager.remove(libraryItem);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.first;
        EventMetadata eventMetadata = (EventMetadata) this.second;
        EventFilter eventFilter = (EventFilter) this.third;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // Used bytes are page_count times page_size, read through getDatabase() and not the passed
        // handle; for example, 1000 pages of 4096 bytes gives 4,096,000 bytes.
        long pageCount = eventDatabase.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long usedBytes = eventDatabase.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxBytes = eventDatabase.limits.getMaxStorageSize();
        Long valueOf;
        // At or above the limit, one drop is recorded as CACHE_FULL for this transport, nothing is
        // inserted, and the caller receives -1.
        if (usedBytes >= maxBytes) {
            eventDatabase.recordDrop(1L, DropReason.Code.CACHE_FULL, eventMetadata.getTransportName());
            valueOf = -1L;
        } else {
            // An existing context id is reused; only when insertContext returns null is a new
            // transport_contexts row inserted.
            Long l2 = eventDatabase.insertContext(sQLiteDatabase, eventFilter);
            long longValue;
            if (l2 != null) {
                longValue = l2;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", eventFilter.getBackendName());
                contextValues.put("priority", Integer.valueOf(PriorityMapping.toValue(eventFilter.getPriority())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (eventFilter.getExtras() != null) {
                    // Extras are stored as Base64 text with default flags, and the column is left
                    // unset when there are no extras.
                    contextValues.put("extras", Base64.encodeToString(eventFilter.getExtras(), 0));
                }
                // insert returns the new row id, which becomes the event's context_id.
                longValue = sQLiteDatabase.insert("transport_contexts", null, contextValues);
            }
            int i = eventDatabase.limits.getMaxBlobSize();
            byte[] bArr2 = eventMetadata.getPayload().bytes;
            // A payload exactly as long as the blob limit still stays inline.
            boolean z = bArr2.length <= i;
            ContentValues eventValues = new ContentValues();
            eventValues.put("context_id", Long.valueOf(longValue));
            eventValues.put("transport_name", eventMetadata.getTransportName());
            eventValues.put("timestamp_ms", Long.valueOf(eventMetadata.getEventMillis()));
            eventValues.put("uptime_ms", Long.valueOf(eventMetadata.getUptimeMillis()));
            eventValues.put("payload_encoding", eventMetadata.getPayload().encoding.name);
            eventValues.put("code", eventMetadata.getCode());
            eventValues.put("num_attempts", Integer.valueOf(0));
            eventValues.put("inline", Boolean.valueOf(z));
            // An event that is not inline stores an empty array, so its bytes live only in
            // event_payloads.
            eventValues.put("payload", z ? bArr2 : new byte[0]);
            long insert = sQLiteDatabase.insert("events", null, eventValues);
            // Payloads above the blob limit are stored as numbered chunks
            if (!z) {
                // For example, 10 bytes with a limit of 4 gives ceil(2.5) = 3 chunks, [0,4), [4,8)
                // and [8,10), numbered 1 to 3.
                int ceil = (int) Math.ceil((double) bArr2.length / i);
                for (int sequence = 1; sequence <= ceil; sequence++) {
                    byte[] chunk = Arrays.copyOfRange(bArr2, (sequence - 1) * i, Math.min(sequence * i, bArr2.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(insert));
                    chunkValues.put("sequence_num", Integer.valueOf(sequence));
                    chunkValues.put("bytes", chunk);
                    sQLiteDatabase.insert("event_payloads", null, chunkValues);
                }
            }
            // One event_metadata row is written per entry, with keys and values cast to String and
            // linked by the new event id.
            for (Map.Entry entry : Collections.unmodifiableMap(eventMetadata.getMetadata()).entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(insert));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                sQLiteDatabase.insert("event_metadata", null, metadataValues);
            }
            // On success the new event's row id is returned.
            valueOf = insert;
        }
        return valueOf;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingService billingService = (BillingService) this.first;
        ResultEmitter emitter = (ResultEmitter) this.second;
        List list2 = (List) this.third;
        Unit unit = null;
        // A null purchase list emits only the stored list; otherwise the new purchases are
        // appended after it.
        if (list != null) {
            List combined = CollectionsKt.plus(list2, list);
            ((CreatedSingle.Emitter) emitter).onResults(combined);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((CreatedSingle.Emitter) emitter).onResults(list2);
        }
    }
}
