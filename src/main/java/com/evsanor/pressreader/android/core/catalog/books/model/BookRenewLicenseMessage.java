package com.evsanor.pressreader.android.core.catalog.books.model;

import java.util.Map;
import java.util.Objects;

/**
 * The message shown when a book's licence is renewed or returned: a text with {key} placeholders
 * and their values. Two messages with the same values are equal.
 */
public class BookRenewLicenseMessage {
    public final String message;
    public final Map<String, String> messageParams;

    public BookRenewLicenseMessage(String message, Map<String, String> messageParams) {
        this.message = message;
        this.messageParams = messageParams;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookRenewLicenseMessage)) {
            return false;
        }
        BookRenewLicenseMessage renewMessage = (BookRenewLicenseMessage) other;
        return Objects.equals(message, renewMessage.message) && Objects.equals(messageParams, renewMessage.messageParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, messageParams);
    }
}
