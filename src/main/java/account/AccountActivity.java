package account;

import android.os.Bundle;

import app.dispatch.AccountsFragment;
import base.BaseActivity;

/** Shows the accounts screen (the user's accounts and device activations) on its own. */
public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AccountsFragment())
                    .commit();
        }
    }
}
