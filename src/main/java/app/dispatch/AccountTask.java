package app.dispatch;

import android.os.AsyncTask;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import logging.Logger2;

/**
 * Loads the account screen's service account again (v1/accounts/current) in the background, then
 * hides the screen's progress and shows the account details; a failure is logged.
 */
public final class AccountTask extends AsyncTask<Void, Void, Boolean> {
    private final AccountDetailsFragment fragment;

    public AccountTask(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            new RequestBuilder(fragment.service, "v1/accounts/current").get().blockingGet();
            return true;
        } catch (RuntimeException e) {
            Logger2.error(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        fragment.hideProgress();
        fragment.refreshAccountDetails();
    }
}
