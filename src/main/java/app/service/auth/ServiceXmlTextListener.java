/*
 * SAX end-of-text listener that stores an element's text in a Holder according to kind. Kinds 0
 * and 1 and any other unlisted kind put the raw text into the Holder. Kinds 2 to 4 read an
 * IssueItem from the Holder and set enabled, available or active, and kind 5 stores the text as
 * rawPath. For kinds 2 to 5 the Holder must already hold the item when the element ends, or the
 * text is dropped.
 */
package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;
import app.issue.IssueItem;
import app.issue.IssueStore;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ServiceXmlTextListener implements EndTextElementListener {
    public final int kind;
    public final Holder target;

    public ServiceXmlTextListener(Holder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end(String value){
        switch (this.kind) {
            // Kinds 0, 1 and default all overwrite the Holder's value with the text.
            case 0: {
                this.target.value = value;
                return;
            }
            case 1: {
                this.target.value = value;
                return;
            }
            // Only the exact text "1" gives true; "0", "true", " 1" or an empty string give false.
            case 2: {
                Holder target = this.target;
                ReentrantReadWriteLock lock = IssueStore.lock;
                Object item = target.value;
                // A null item drops the text; a non-null value that is not an IssueItem fails the
                // cast.
                if (item != null) {
                    ((IssueItem) item).enabled = "1".equals(value);
                }
                return;
            }
            case 3: {
                Holder target = this.target;
                ReentrantReadWriteLock lock = IssueStore.lock;
                Object item = target.value;
                if (item != null) {
                    ((IssueItem) item).available = "1".equals(value);
                }
                return;
            }
            case 4: {
                Holder target = this.target;
                ReentrantReadWriteLock lock = IssueStore.lock;
                Object item = target.value;
                if (item != null) {
                    ((IssueItem) item).active = "1".equals(value);
                }
                return;
            }
            case 5: {
                Holder target = this.target;
                ReentrantReadWriteLock lock = IssueStore.lock;
                Object item = target.value;
                if (item != null) {
                    ((IssueItem) item).rawPath = value;
                }
                return;
            }
            default: {
                Holder target = this.target;
                target.value = value;
                return;
            }
        }
    }
}
