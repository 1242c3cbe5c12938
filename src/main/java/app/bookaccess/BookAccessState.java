/*
 * Models the three access states a book can be in as subclasses of one abstract type: free access
 * through one shared instance, restricted access whose constructor rejects a null status, and
 * purchasable access that carries the product to buy.
 */
package app.bookaccess;

import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct;

import kotlin.jvm.internal.Intrinsics;

public abstract class BookAccessState {
    public static final class FreeAccess extends BookAccessState {
        public static final FreeAccess INSTANCE = new FreeAccess();
    }

    public static final class RestrictedAccess extends BookAccessState {
        public RestrictedAccess(BookAccessStatus bookAccessStatus) {
            Intrinsics.checkNotNullParameter(bookAccessStatus, "bookAccessStatus");
        }
    }

    public static final class PurchasableAccess extends BookAccessState {
        /**
         * May be null, since the constructor does not check it.
         */
        public final BookPurchaseProduct product;

        public PurchasableAccess(BookPurchaseProduct bookPurchaseProduct) {
            this.product = bookPurchaseProduct;
        }

    }
}
