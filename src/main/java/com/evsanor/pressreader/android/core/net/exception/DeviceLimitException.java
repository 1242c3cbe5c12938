package com.evsanor.pressreader.android.core.net.exception;

import android.os.Bundle;

/**
 * The server refused a sign-in because the account has reached its device limit (HTTP 201);
 * deviceInfo holds what the manage-devices screen needs.
 */
public class DeviceLimitException extends ResponseException {
    public final Bundle deviceInfo;

    public DeviceLimitException(String message, Bundle deviceInfo) {
        super(201, message);
        this.deviceInfo = deviceInfo;
    }
}
