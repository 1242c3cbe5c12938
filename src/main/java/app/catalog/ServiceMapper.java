/*
 * Maps values emitted for one bound Service. Kind 0 replaces the service's recent-order rows in a
 * single transaction. Kind 1 builds user info, saves it and announces the service. Kind 2 chains
 * an order lookup for a publication. Kind 3 parses a report, and kind 4 makes a SortingViewHolder
 * from a string. Any other kind parses trial eligibility and attaches it to the service.
 */
package app.catalog;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import account.AccountStore;
import app.api.ReportActionTable;
import app.api.SortingViewHolder;
import app.di.AppComponent3;
import bus.RxBus;
import catalog.RecentOrdersTable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.view.model.UserInfo;
import events.ServiceSelectedEvent;
import orders.OrderQueries;
import parsing.ParseFunctions;
import parsing.ReportParser;
import publications.NewspaperFunction;

import java.util.List;

// kind selects the mapping that apply() performs for the bound service
public final class ServiceMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Service service;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                {
                    Service service = this.service;
                    List orders = (List) value;
                    long id = service.id;
                    SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
                    try {
                        // The clear and the inserts share one transaction. If any insert throws,
                        // setTransactionSuccessful is skipped, endTransaction rolls back, and the
                        // old rows stay.
                        database.beginTransaction();
                        RecentOrdersTable.clear(database, id);
                        DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database,
                                "my_library_recent_orders");
                        try {
                            // Column indexes are looked up once, outside the insert loop.
                            int serviceId = helper.getColumnIndex("service_id");
                            int cid = helper.getColumnIndex("CID");
                            int issueDate = helper.getColumnIndex("issue_date");
                            int width = helper.getColumnIndex("width");
                            int height = helper.getColumnIndex("height");
                            for (OrderRecord order : (List<OrderRecord>) orders) {
                                helper.prepareForInsert();
                                helper.bind(serviceId, order.serviceId);
                                helper.bind(cid, order.cid);
                                // Stored as epoch milliseconds. A null issueDate throws here and
                                // rolls back the whole batch.
                                helper.bind(issueDate, order.issueDate.getTime());
                                helper.bind(width, order.width);
                                helper.bind(height, order.height);
                                helper.execute();
                            }
                        } finally {
                            helper.close();
                        }
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    } finally {
                        database.endTransaction();
                    }
                    return Boolean.TRUE;
                }
            case 1:
                {
                    Service service = this.service;
                    JsonElement jsonElement = (JsonElement) value;
                    UserInfo userInfo = new UserInfo(null, null, jsonElement.getAsJsonObject());
                    // The account id is saved, and userInfo is set on the service, before
                    // ServiceSelectedEvent is posted, so listeners see the new user.
                    AccountStore.save(service.id, userInfo.getId());
                    service.userInfo = userInfo;
                    RxBus.instance.post(new ServiceSelectedEvent(service));
                    return userInfo;
                }
            case 2:
                {
                    Service service = this.service;
                    Publication newspaper = (Publication) value;
                    String cid = newspaper.cid;
                    // Load errors become the ParseFunctions fallback value instead of failing the
                    // stream. Each result is then mapped with the captured newspaper.
                    io.reactivex.Observable observable = OrderQueries.loadOrders(service, cid).onErrorReturn(new ParseFunctions(0)).toObservable();
                    NewspaperFunction mapper = new NewspaperFunction(newspaper, 1);
                    return new io.reactivex.internal.operators.observable.ObservableMap<>(observable, mapper);
                }
            case 3:
                {
                    Service service = this.service;
                    JsonElement jsonElement = (JsonElement) value;
                    SparseArray<String> columns = ReportActionTable.columns;
                    ReportParser parser = new ReportParser();
                    // The parser fills itself from the JSON object and is returned as the result.
                    parser.parse(service, jsonElement.getAsJsonObject());
                    return parser;
                }
            case 4:
                {
                    Service service = this.service;
                    return SortingViewHolder.create((String) value, service);
                }
            default:
                {
                    Service service = this.service;
                    JsonElement jsonElement = (JsonElement) value;
                    TrialEligibilityResponse response = new Gson().fromJson(jsonElement, TrialEligibilityResponse.class);
                    // This kind allows a null service. The parsed response is returned either way,
                    // and it is stored only when a service is bound.
                    if (service != null) {
                        service.trialEligibility = response;
                    }
                    return response;
                }
        }
    }

    public ServiceMapper(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }
}
