package app.core;

import java.util.List;

import app.catalog.filter.ServiceResourceLoader;

/**
 * Success step of a load, chosen by kind: 23 keeps the names a ServiceResourceLoader loaded as
 * its cached names.
 */
public final class ResultCallback implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 23:
                ((ServiceResourceLoader) target).cachedNames = new Resource.Success<>((List<String>) value, false);
                return;
            default:
                throw new IllegalStateException("ResultCallback kind " + kind);
        }
    }
}
