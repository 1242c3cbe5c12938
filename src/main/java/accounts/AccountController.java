package accounts;

import com.evsanor.pressreader.android.view.model.UserInfo;
import com.google.gson.JsonElement;

import app.parsing.JsonHandler;

import io.reactivex.subjects.BehaviorSubject;

/** Keeps the signed-in account of the current service, reloaded whenever the service changes. */
public class AccountController implements JsonHandler {
    public final BehaviorSubject<UserInfo> account = BehaviorSubject.create();

    @Override
    public void handle(JsonElement json) {
        account.onNext(new UserInfo(json.toString()));
    }
}
