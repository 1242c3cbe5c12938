/*
 * Builds one of four services per get, selected by kind, each from a value pulled from dependency:
 * kind 0 a ContextHolder, kind 1 a BillingService with billing enabled, kind 2 a LayoutAdapter,
 * and any other kind a MediaSessionController bound to the RadioService component. Nothing is
 * cached here, so each get constructs a new object.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;

import com.evsanor.pressreader.android.radio.v2.service.RadioService;

import di.Provider;

import app.core.ContextHolder;

import modules.AndroidContext;

import billing.BillingConfig;

import app.billing.BillingService;

import adapters.AdapterContext;

import layout.LayoutAdapter;

import config.AppConfig;

import app.reading.MediaSessionController;

public final class MiscProvidersFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider dependency;

    /**
     * create always uses kind 1, the billing case.
     */
    public static MiscProvidersFactory create(final AndroidContext androidContext, final Provider provider) {
        return new MiscProvidersFactory(androidContext, provider, 1);
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            default -> {
                final Context context = (Context) this.dependency.get();
                final ComponentName name = new ComponentName(context, RadioService.class);
                final MediaSessionController mediaSessionController = new MediaSessionController(context, name);
                yield mediaSessionController;
            }
            case 1 -> {
                final Context context = (Context) this.dependency.get();
                final BillingConfig.Builder builder = new BillingConfig.Builder(context);
                // Billing is switched on in the builder before the service is constructed from it.
                builder.enabled = true;
                final BillingService billingService = new BillingService(builder);
                yield billingService;
            }
            case 0 -> {
                final Context context = (Context) this.dependency.get();
                final ContextHolder contextHolder = new ContextHolder(context);
                yield contextHolder;
            }
            case 2 -> {
                final AdapterContext adapterContext = (AdapterContext) this.dependency.get();
                // Only kind 2 reads module, which must then be a Provider of AppConfig; for this
                // kind dependency supplies an AdapterContext rather than a Context.
                final AppConfig appConfig = (AppConfig) ((Provider) this.module).get();
                final LayoutAdapter layoutAdapter = new LayoutAdapter(adapterContext, appConfig);
                yield layoutAdapter;
            }
        };
    }

    public MiscProvidersFactory(final Object module, final Provider dependency, final int kind) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }

    /**
     * This constructor fixes kind 2 and takes dependency first, the reverse of the three-argument
     * constructor's order.
     */
    public MiscProvidersFactory(final Provider dependency, final Provider module) {
        this.kind = 2;
        this.dependency = dependency;
        this.module = module;
    }
}
