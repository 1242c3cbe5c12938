/*
 * Runs queries on the owning service's billing client for two emitters. c queries the "inapp" type
 * and hands the emitter to an ActionDispatcher. h queries "inapp" and then "subs" in turn, each
 * through its own ProductDetailsCallback sharing the one emitter.
 */
package app.billing;

import android.text.TextUtils;

import app.dispatch.ActionDispatcher;

import java.util.List;
import java.util.Objects;

import kn.p_2;
import kn.q;
import kn.v_2;
import kn.x_2;

import kotlin.jvm.internal.Intrinsics;

import m3.l_2;
import m3.m_2;
import m3.s_2;
import m3.z_2;

import shared.ProductDetailsCallback;

import x6.r_2;
import x6.t_2;

public final class BillingQueryHandler implements q, x_2 {
    public final BillingService owner;

    @Override
    public final void c(v_2 emitter) {
        BillingService billingService = this.owner;
        Intrinsics.checkNotNullParameter(billingService, "this$0");
        l_2.a_2 builder = new l_2.a_2();
        builder.a = "inapp";
        l_2 params = new l_2(builder);
        billingService.billingClient.f(params, new ActionDispatcher(billingService, emitter, 5));
    }

    // Queries purchases for in-app products and for subscriptions
    @Override
    public final void h(p_2 emitter) {
        BillingService billingService = this.owner;
        Intrinsics.checkNotNullParameter(billingService, "this$0");
        // Both types report to the same emitter. The callback's second argument is true only for
        // "subs".
        for (String str : (List<String>) e8.e.r1(new String[]{"inapp", "subs"})) {
            m_2.a_2 builder = new m_2.a_2();
            builder.a = str;
            if (str == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            m_2 params = new m_2(builder);
            m3.c_2 client = billingService.billingClient;
            ProductDetailsCallback callback = new ProductDetailsCallback(emitter, Intrinsics.areEqual(str, "subs"));
            Objects.requireNonNull(client);
            String productType = params.a;
            // When d() returns false, the callback is answered at once with z_2.j and x6.b_2.e_3,
            // and no query is made.
            if (!client.d()) {
                m3.f_2 result = z_2.j;
                r_2 cached = t_2.b;
                callback.a(result, x6.b_2.e_3);
            } else if (TextUtils.isEmpty(productType)) {
                x6.i_2.g("BillingClient", "Please provide a valid product type.");
                m3.f_2 result = z_2.e;
                r_2 cached = t_2.b;
                callback.a(result, x6.b_2.e_3);
            } else if (client.k(new s_2(client, productType, callback), 30000L, new m3.p_2(callback, 0), client.g()) == null) {
                m3.f_2 result = client.i();
                r_2 cached = t_2.b;
                callback.a(result, x6.b_2.e_3);
            }
        }
    }

    public BillingQueryHandler(BillingService billingService) {
        this.owner = billingService;
    }
}
