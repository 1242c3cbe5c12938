package socialauth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auth.AuthMethod;
import app.auth2.ExternalAuthProvider;
import app.auth2.FacebookAuthProvider;
import app.auth2.FinancialTimesAuthProvider;

/** The sign-in methods besides the password: Facebook and the server-mediated logins. */
public final class AuthMethodRegistry {
    private final List<AuthMethod> methods = Arrays.asList(new FacebookAuthProvider(), new FinancialTimesAuthProvider());

    public List<AuthMethod> getMethods() {
        return methods;
    }

    /** Limited mode offers only the logins the server mediates. */
    public List<AuthMethod> getLimitedMethods() {
        List<AuthMethod> limited = new ArrayList<>();
        for (AuthMethod method : methods) {
            if (method instanceof ExternalAuthProvider) {
                limited.add(method);
            }
        }
        return limited;
    }

    /** Hands a sign-in activity's result to every method; each takes only its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AuthMethod method : methods) {
            method.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Forgets every method's login. */
    public void reset() {
        for (AuthMethod method : methods) {
            method.reset();
        }
    }
}
