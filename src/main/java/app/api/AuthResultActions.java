package app.api;

import com.evsanor.pressreader.android.oem.Main;

import app.di.AppComponent3;
import io.reactivex.functions.Action;

/**
 * What follows a finished authorization, chosen by kind: 1 ends the launcher's start sequence;
 * a configuration that requires a signed-in user asks for sign-in when nobody is signed in.
 */
public final class AuthResultActions implements Action {
    public final Main main;
    public final int kind;

    public AuthResultActions(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                if (AppComponent3.getInstance().getConfig().account.signInRequired && !main.getAccountState().isSignedIn()) {
                    main.showStartupDialog();
                }
        }
    }
}
