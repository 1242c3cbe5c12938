package app.api;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import org.xml.sax.Attributes;

import app.core.Holder;

/** Reads the attributes of an issue date element (get-issue-dates): the title's cid and the issue's versions. */
public final class IssueDateParser {
    private IssueDateParser() {
    }

    /** Fills the IssueDateInfo the holder has; a missing or non-numeric version keeps 0. */
    public static void parseAttributes(Holder holder, Attributes attributes) {
        IssueDateInfo info = (IssueDateInfo) holder.value;
        String cid = attributes.getValue("cid");
        if (cid != null) {
            info.cid = cid;
        }
        String version = attributes.getValue("version");
        if (version != null) {
            try {
                info.issueVersion = Integer.parseInt(version);
            } catch (NumberFormatException e) {
                // keeps 0
            }
        }
        String expunge = attributes.getValue("expunge-version");
        if (expunge != null) {
            info.expungeVersion = expunge;
        }
    }
}
