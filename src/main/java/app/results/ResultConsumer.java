package app.results;

import com.evsanor.pressreader.android.core.Service;

import app.login.AuthChecker;
import io.reactivex.functions.Consumer;

/**
 * Results of a request, picked by kind; target must match the kind's cast. Kind 19: the device
 * authorization of an AuthChecker succeeded for the service.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 19:
                ((AuthChecker) target).onAuthorized((Service) value);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
