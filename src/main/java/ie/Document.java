package ie;

import app.issue.LibraryItem;

/** A document the user uploaded to the library; it is known by its cid alone. */
public class Document extends LibraryItem {
}
