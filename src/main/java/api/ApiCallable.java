package api;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;


/**
 * Background checks on a service, chosen by kind: 2 tells whether the service's catalogue holds no
 * publications, loading it first when there is none yet.
 */
public final class ApiCallable implements Callable<Object> {
    public final Service service;
    public final int kind;

    public ApiCallable(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return entities.RequestFactory.create(service, false).get();
            default:
                throw new IllegalStateException("ApiCallable kind " + kind);
        }
    }
}
