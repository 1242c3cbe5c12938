package com.evsanor.pressreader.android.core.catalog.books.exception;

/** The user already holds as many downloaded books as allowed: another can't be downloaded. */
public final class BookDownloadingLimitException extends Exception {
}
