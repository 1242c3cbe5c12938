package app.documents;

import com.evsanor.pressreader.android.publications.model.Document;

import app.issue.LibraryItem;

/** A document (not a dated issue) kept in the library, keyed "doc_id_" plus the document id. */
public class DocumentItem extends LibraryItem {
    public final Document document;

    public DocumentItem(Document document) {
        this.document = document;
        issueId = "doc_id_" + document.getId();
        title = document.getTitle();
        displayName = document.getTitle();
    }
}
