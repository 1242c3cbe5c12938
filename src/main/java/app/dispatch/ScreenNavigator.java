package app.dispatch;

import io.reactivex.functions.Action;
import products.Product;

/** Completion steps of the account details' product requests, by kind. 0: the product was cancelled — the account is shown again. */
public final class ScreenNavigator implements Action {
    public final AccountDetailsFragment fragment;
    public final Product product;

    public ScreenNavigator(AccountDetailsFragment fragment, Product product, int kind) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void run() {
        if (!fragment.isFinishing()) {
            if (fragment.products != null) {
                fragment.products.remove(product);
            }
            fragment.refreshAccountDetails();
        }
    }
}
