/*
 * Wraps one of two billing-client queries as an RxJava Single source, and the constructor chosen
 * fixes which one through kind. Kind 0 asks for subscription product details for a list of ids.
 * Kind 1 asks for purchases with the given parameters. In both cases subscribe only starts the
 * asynchronous call and hands the emitter to a callback object; nothing is emitted here.
 */
package app.billing;

import java.util.List;
import java.util.Map;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.dispatch3.ResponseDispatcher;

import callbacks.PurchasesQueryCallback;

public final class ProductQueryTask implements SingleOnSubscribe {
    public final BillingService owner;

    public final List productIds;

    /**
     * Set only by the constructors together with kind, so the casts in subscribe match: a Map for
     * kind 0 and a QueryPurchasesParams otherwise.
     */
    public final Object argument;

    public final int kind;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            case 0:
                BillingService billingService = this.owner;
                List skuList = this.productIds;
                Map skuInfoList = (Map) this.argument;
                Intrinsics.checkNotNullParameter(billingService, "this$0");
                Intrinsics.checkNotNullParameter(skuList, "$skuList");
                Intrinsics.checkNotNullParameter(skuInfoList, "$skuInfoList");
                // Every product is built with type "subs", so this branch queries subscriptions
                // only. The map goes to the dispatcher along with the emitter.
                List<QueryProductDetailsParams.Product> products = billingService.buildProductList(skuList, "subs");
                QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
                builder.setProductList(products);
                QueryProductDetailsParams request = builder.build();
                billingService.billingClient.queryProductDetailsAsync(request, new ResponseDispatcher(emitter, skuInfoList, 4));
                return;
            // Any kind other than 0 is the purchases query. Its callback receives the owner, the
            // emitter and the in-app id list.
            default:
                BillingService billingService2 = this.owner;
                QueryPurchasesParams params = (QueryPurchasesParams) this.argument;
                List inAppList = this.productIds;
                Intrinsics.checkNotNullParameter(billingService2, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                Intrinsics.checkNotNullParameter(inAppList, "$inAppList");
                billingService2.billingClient.queryPurchasesAsync(params, new PurchasesQueryCallback(billingService2, emitter, inAppList));
                return;
        }
    }

    public ProductQueryTask(BillingService billingService, List list, Map map) {
        this.kind = 0;
        this.owner = billingService;
        this.productIds = list;
        this.argument = map;
    }

    public ProductQueryTask(BillingService billingService, QueryPurchasesParams params, List list) {
        this.kind = 1;
        this.owner = billingService;
        this.argument = params;
        this.productIds = list;
    }

    /** The purchases query of kind 1, with the parameters under their obfuscated name. */
    public ProductQueryTask(BillingService billingService, m3.l_2 params, List list) {
        // Converts the parameters and delegates, so this path also sets kind to 1.
        this(billingService, params.toParams(), list);
    }
}
