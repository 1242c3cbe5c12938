package com.evsanor.pressreader.android.core.net.exception;

/** The server refused the issue: it must be bought, or a valid subscription is required. */
public class IssueBuyingRequiredException extends RuntimeException {
}
