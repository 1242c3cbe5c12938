/*
 * Pairs an access-granted flag with a list of IapProducts, and compares, hashes and prints
 * instances by both fields.
 */
package app.issue.access;

import com.evsanor.pressreader.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class IssueAccessStatus {
    public final boolean isAccessGranted;
    public final List<IapProduct> iapProducts;

    public IssueAccessStatus(boolean isAccessGranted, List<IapProduct> iapProducts) {
        this.isAccessGranted = isAccessGranted;
        this.iapProducts = iapProducts;
    }

    /**
     * Returns the mobilePurchaseId of each product in list order. The result is presized to the
     * product count, and iapProducts must not be null.
     */
    public final List<String> getProductIds() {
        ArrayList<String> productIds = new ArrayList<>(iapProducts.size());
        for (IapProduct product : iapProducts) {
            productIds.add(product.mobilePurchaseId);
        }
        return productIds;
    }

    @Override
    public final String toString() {
        return "IssueAccessStatus(isAccessGranted=" + isAccessGranted + ", iapProducts=" + iapProducts + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IssueAccessStatus)) {
            return false;
        }
        IssueAccessStatus other = (IssueAccessStatus) o;
        if (isAccessGranted != other.isAccessGranted) {
            return false;
        }
        return Objects.equals(iapProducts, other.iapProducts);
    }

    @Override
    public final int hashCode() {
        // Example: a granted status whose list hashCode is 5 gives 1 * 31 + 5 = 36. Equal
        // instances match in both fields, so their hashes match too.
        int result = isAccessGranted ? 1 : 0;
        return result * 31 + iapProducts.hashCode();
    }
}
