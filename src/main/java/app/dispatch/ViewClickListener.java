/*
 * Click handling for the account details screen. Kind 0 asks the parent host to add an account,
 * and any other kind shows progress and runs `AccountTask` in the background.
 */
package app.dispatch;

import android.os.AsyncTask;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountDetailsFragment owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // kind selects which click body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) owner;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                AccountsFragment2.AccountsHost findParentListener = this$0.findParentListener();
                // With no parent host the click is ignored.
                if (findParentListener != null) {
                    findParentListener.onAddAccount();
                    return;
                }
                return;
            default:
                AccountDetailsFragment this$02 = (AccountDetailsFragment) owner;
                int i2 = AccountDetailsFragment.DEFAULT_VALUE;
                this$02.showProgress();
                // Progress is shown before the task starts. `THREAD_POOL_EXECUTOR` lets the task
                // run alongside other AsyncTasks rather than queuing behind them on the default
                // serial executor.
                new AccountTask(this$02).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
        }
    }

    public ViewClickListener(AccountDetailsFragment v, int id) {
        this.kind = id;
        this.owner = v;
    }
}
