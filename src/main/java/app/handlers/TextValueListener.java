package app.handlers;

import android.sax.EndTextElementListener;

import app.api.ServiceInfo;

/** Text listener picked by kind; kind 3 stores the service name of a ServiceInfo. */
public final class TextValueListener implements EndTextElementListener {
    public final Object target;
    public final int kind;

    public TextValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void end(String text) {
        switch (kind) {
            default:
                ((ServiceInfo) target).serviceName = text;
        }
    }
}
