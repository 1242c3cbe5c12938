package com.evsanor.pressreader.android.core.catalog.books.exception;

/** A paid book the user has not bought: it can't be opened until it is purchased. */
public final class PaidBookException extends Exception {
}
