package com.evsanor.pressreader.android.core.catalog.books.model;

/** The server's reply to a book licence renewal (POST v1/books/{id}/license/renew). */
public class BookRenewLicense {
    /** The message to show about the renewal, with {key} placeholders; null for none. */
    public String message;
    /** The values of the message's placeholders. */
    public java.util.Map<String, String> messageParams;
}
