package login;

import android.content.Context;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;

import analytics.ActionDispatcher;
import app.actions.ArticleActions;
import auth.LoginFragment;
import bus.RxBus;
import events.ServiceChange;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Signs in again after a switch of service: while it listens, a switch to a signed-in account
 * (ActionDispatcher kind 19, when the settings ask for it) runs the headless sign-in of that
 * account (auth.LoginFragment) in the context's main router.
 */
public final class AutoLoginHandler {
    public final Context context;

    public AutoLoginHandler(Context context) {
        this.context = context;
    }

    /** Hears the switches of service until the returned subscription is disposed. */
    public Disposable listen() {
        return RxBus.instance.listen(ServiceChange.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher(this, 19));
    }

    /** Runs the sign-in of the service the user switched to, which is the active one now. */
    public void login(Service service, Context context, LoginMode mode) {
        RouterFragment router = ArticleActions.getRouter(context);
        if (router != null) {
            router.openFragment(new LoginFragment());
        }
    }
}
