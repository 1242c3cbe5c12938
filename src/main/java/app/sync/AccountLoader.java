package app.sync;

import javax.inject.Provider;

/** Loads the signed-in account for a sync: accountApi fetches it when asked. */
public final class AccountLoader {
    public final Provider<?> accountApi;

    public AccountLoader(Provider<?> accountApi) {
        this.accountApi = accountApi;
    }
}
