package com.evsanor.pressreader.android.core.catalog.books.model;

/** The server's reply to a book licence renewal (POST v1/books/{id}/license/renew). */
public class BookRenewLicense {
}
