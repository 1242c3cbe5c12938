package com.evsanor.pressreader.android.core.catalog.books.exception;

/** The licence of a downloaded book could not be renewed. */
public final class RenewBookFailedException extends Exception {
}
