package app.dispatch;

import logging.Logger2;

import io.reactivex.functions.Consumer;

/** Kind 0: loading the account screen's social accounts failed; the section is hidden. */
public final class SocialAccountsErrorConsumer implements Consumer<Throwable> {
    public final AccountDetailsFragment fragment;

    public SocialAccountsErrorConsumer(AccountDetailsFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        Logger2.error(error);
        fragment.hideSocialAccounts();
    }
}
