/*
 * Handles a click on one account row: a disabled item ignores it, while an enabled item is first
 * selected in the fragment and then passed to the item's own listener.
 */
package app.dispatch;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final AccountsFragment2.Adapter adapter;
    public final AccountsFragment2.AccountItem state;
    public final int position;

    public PositionClickListener(AccountsFragment2.Adapter adapter, AccountsFragment2.AccountItem state, int position) {
        this.adapter = adapter;
        this.state = state;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AccountsFragment2.Adapter adapter = this.adapter;
        AccountsFragment2.AccountItem state = this.state;
        int position = this.position;
        // Selection happens before the item listener runs, so that listener sees this position
        // already selected.
        if (state.enabled) {
            AccountsFragment2 fragment = adapter.fragment;
            fragment.selectItem(fragment.accountItems, position);
            state.clickListener.onClick(view);
        }
    }
}
