package com.evsanor.pressreader.android.core.layout.expunges;

import android.sax.Element;

import app.issue.LibraryItem;

/**
 * Reads the Expunges element of an activation response: each Expunge child's text is the id of
 * an item the publisher withdrew, collected in the issue's expunges.
 */
public final class ExpungeParser {
    public ExpungeParser(LibraryItem item, Element expunges) {
        expunges.setStartElementListener(attributes -> item.expunges.clear());
        expunges.getChild("http://tempuri.org/", "Expunge").setEndTextElementListener(item.expunges::add);
    }
}
