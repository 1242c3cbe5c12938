package xm;

import app.issue.LibraryItem;

import ep.odyssey.PdfDocument;

/** An issue's PDF opened for rendering; released once the caller is done with it. */
public final class Article {
    public final LibraryItem item;
    private PdfDocument document;

    public Article(LibraryItem item, boolean partial) {
        this.item = item;
    }

    /** The document holding the page, or null when PDF is unsupported or the file is missing. */
    public PdfDocument getPdfDocument(int page) {
        if (document == null && PdfDocument.isPDFSupported() && item.getPdfFile().exists()) {
            document = new PdfDocument();
        }
        return document;
    }

    public void release() {
        document = null;
    }
}
