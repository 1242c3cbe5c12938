package com.evsanor.pressreader.android.core.net.exception;

/**
 * The server answered, but not with what was asked: statusCode is the HTTP status of the reply
 * (0 when the reply came but could not be read), the message is the server's error text.
 */
public class ResponseException extends Exception {
    public final int statusCode;

    public ResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
