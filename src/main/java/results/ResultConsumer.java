package results;

import app.dispatch.AccountDetailsFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

import products.Product;

/** Kind 1: the account screen's active bundles (products) arrived; the screen redraws with them. */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        AccountDetailsFragment fragment = (AccountDetailsFragment) target;
        fragment.products = (List<Product>) value;
        fragment.refreshAccountDetails();
    }
}
