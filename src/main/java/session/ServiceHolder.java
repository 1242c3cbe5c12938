package session;

import com.evsanor.pressreader.android.core.Service;

/** The service a screen works with, kept in step with the bus's service changes. */
public final class ServiceHolder {
    public Service service;
}
