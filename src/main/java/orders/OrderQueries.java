package orders;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import app.catalog.OrderRecord;
import app.di.AppComponent3;
import catalog.RecentOrdersTable;
import io.reactivex.Single;

/**
 * Reads a service's recent orders from the local database.
 */
public final class OrderQueries {
    private OrderQueries() {
    }

    /** The recent orders of the title cid, read when subscribed. */
    public static Single<List<OrderRecord>> loadOrders(Service service, String cid) {
        return Single.fromCallable(() -> RecentOrdersTable.query(AppComponent3.getInstance().databaseHelper.getDatabase(), service.id, cid));
    }
}
