package zippers;

import app.auth.AuthMethod;
import app.auth.ExternalAuthProvider;

import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Pairs the auth methods the account screen offers with the linked external accounts, keyed by
 * provider (the auth method id).
 */
public final class SocialAccountsCombiner implements BiFunction<List<AuthMethod>, List<ExternalAuthProvider>, Pair<List<AuthMethod>, Map<String, ExternalAuthProvider>>> {
    public static final SocialAccountsCombiner INSTANCE = new SocialAccountsCombiner();

    @Override
    public Pair<List<AuthMethod>, Map<String, ExternalAuthProvider>> apply(List<AuthMethod> methods, List<ExternalAuthProvider> linked) {
        Map<String, ExternalAuthProvider> byProvider = new HashMap<>();
        for (ExternalAuthProvider account : linked) {
            byProvider.put(account.provider, account);
        }
        return new Pair<>(methods, byProvider);
    }
}
