package app.pages;

import android.content.Context;

import com.evsanor.laopinion.android.R;

import app.documents.DocumentItem;

/** The pages of a document as the page slider lists them: how many, and each one's label. */
public final class DocumentPagesAdapter {
    public final DocumentItem document;

    public DocumentPagesAdapter(DocumentItem document) {
        this.document = document;
    }

    public int getCount() {
        return Math.max(1, document.maxPages);
    }

    /** "Page n" for the page at position (0-based). */
    public String getLabel(Context context, int position) {
        return context.getString(R.string.document_page_label, position + 1);
    }
}
