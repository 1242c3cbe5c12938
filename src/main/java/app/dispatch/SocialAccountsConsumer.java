/*
 * Takes the pair's auth methods and linked-account map, stores both on the fragment, then asks it
 * to redraw.
 */
package app.dispatch;

import app.auth.AuthMethod;
import app.auth.ExternalAuthProvider;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

/** Kind 0: the account screen's auth methods and linked accounts arrived; the social section redraws. */
public final class SocialAccountsConsumer implements Consumer<Pair<List<AuthMethod>, Map<String, ExternalAuthProvider>>> {
    public final AccountDetailsFragment fragment;

    /**
     * The kind argument is not kept, so every instance acts alike.
     */
    public SocialAccountsConsumer(AccountDetailsFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Pair<List<AuthMethod>, Map<String, ExternalAuthProvider>> accounts) {
        fragment.socialAccounts = accounts.getFirst();
        fragment.socialAccountInfos = accounts.getSecond();
        // Runs after both fields are set, so the redraw reads the new data.
        fragment.refreshAccountDetails();
    }
}
