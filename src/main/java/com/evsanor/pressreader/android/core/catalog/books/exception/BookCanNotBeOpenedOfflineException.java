package com.evsanor.pressreader.android.core.catalog.books.exception;

/** A book whose licence can't be checked or renewed without a connection. */
public final class BookCanNotBeOpenedOfflineException extends Exception {
}
