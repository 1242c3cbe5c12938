/*
 * Yields one of four objects by kind from module and the value dependency supplies: kind 0 an
 * advertisement builder chosen by environment, kind 1 a BooksRepository over the book and license
 * services, kind 2 the Appboy instance for a Context, and any other kind a new PaymentHandler over
 * a DatabaseHelper. Each kind must be paired with matching module and dependency types, since they
 * are cast without checks.
 */
package app.di;

import android.content.Context;

import com.appboy.Appboy;

import di.Provider;

import app.core.DatabaseHelper;

import books.BooksRepository;

import catalog.BooksDbAdapter;

import config.AppConfig;

import ads.AdvertisementViewBuilder;

import handlers.PaymentHandler;

import java.util.Objects;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider dependency;

    public ServiceFactory(final Object module, final Provider dependency, final int kind) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            default -> {
                final DatabaseHelper databaseHelper = (DatabaseHelper) this.dependency.get();
                final PaymentHandler paymentHandler = new PaymentHandler(databaseHelper);
                yield paymentHandler;
            }
            case 0 -> {
                final AdvertisementViewBuilder advertisementViewBuilder = selectEndpoint((EndpointPair) this.module, (AppConfig) this.dependency.get());
                yield advertisementViewBuilder;
            }
            case 1 -> {
                final AppDependencies appDependencies = (AppDependencies) this.module;
                final BooksDbAdapter booksDbAdapter = (BooksDbAdapter) this.dependency.get();
                // The books and license services come from the AppDependencies module, and the
                // database adapter comes from dependency.
                final BooksRepository booksRepository = new BooksRepository(appDependencies.booksService, appDependencies.licenseService, booksDbAdapter);
                yield booksRepository;
            }
            case 2 -> {
                final Context context = (Context) this.dependency.get();
                // Appboy.getInstance is asked on each get; this factory keeps no copy.
                final Appboy appboy = Appboy.getInstance(context);
                yield appboy;
            }
        };
    }

    public static AdvertisementViewBuilder selectEndpoint(final EndpointPair endpointPair,
                                                          final AppConfig appConfiguration) {
        // With environment.isDevelopment true the secondary builder is returned, with false the
        // primary one; a null choice throws NullPointerException instead of being returned.
        final AdvertisementViewBuilder endpoint = appConfiguration.environment.isDevelopment ? endpointPair.secondary : endpointPair.primary;
        Objects.requireNonNull(endpoint, "Cannot return null from a non-@Nullable @Provides method");
        return endpoint;
    }
}
