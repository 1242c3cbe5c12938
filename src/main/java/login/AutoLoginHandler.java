package login;

import android.content.Context;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.subjects.PublishSubject;

/**
 * Signs in again after a switch of service: login publishes the request, and the screen that owns
 * the handler runs the sign-in it asks for.
 */
public final class AutoLoginHandler {
    public final Context context;
    public final PublishSubject<Request> requests = PublishSubject.create();

    public AutoLoginHandler(Context context) {
        this.context = context;
    }

    public void login(Service service, Context context, LoginMode mode) {
        requests.onNext(new Request(service, context, mode));
    }

    /** One sign-in asked for. */
    public static final class Request {
        public final Service service;
        public final Context context;
        public final LoginMode mode;

        public Request(Service service, Context context, LoginMode mode) {
            this.service = service;
            this.context = context;
            this.mode = mode;
        }
    }
}
