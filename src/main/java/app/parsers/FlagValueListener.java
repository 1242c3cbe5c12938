package app.parsers;

import android.sax.EndTextElementListener;

import app.api.ServiceInfo;

/** Text listener picked by kind; kind 4 reads the "authorizedRequire" flag ("1" or "true") of a ServiceInfo. */
public final class FlagValueListener implements EndTextElementListener {
    public final Object target;
    public final int kind;

    public FlagValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void end(String text) {
        switch (kind) {
            default:
                ((ServiceInfo) target).authorizationRequired = "1".equals(text) || Boolean.parseBoolean(text);
        }
    }
}
