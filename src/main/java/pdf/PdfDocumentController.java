package pdf;

import app.issue.LibraryItem;

import xm.Article;

/** Gives the reader's views the PDF of the issue they show, opened once and shared. */
public final class PdfDocumentController {
    private Article document;

    public PdfDocumentController(LibraryItem item) {
    }
}
