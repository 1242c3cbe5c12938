/*
 * Provider that builds a new object on every get(), choosing which one by kind and passing it the
 * values of the providers it holds. Kind 0 builds a ReachabilityManager, 1 a PageRepository, 2 a
 * BookLicenseManager, and anything else a ContextHolder.
 */
package app.core;

import android.content.Context;

import app.di.ContextModule;
import app.platform.context.ContextHolder;
import javax.inject.Provider;
import app.api.AuthResult;
import app.books.BooksRepository;
import store.LoginStore;
import app.info.GeneralAppInfo;
import datasource.PageRepository;
import reader.open.BookLicenseManager;

public final class ReachabilityProviderFactory implements Provider {

    public final Object secondProvider;
    public final int kind;
    public final Provider firstProvider;

    public ReachabilityProviderFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // first gives the AuthResult and second the ServiceManager. Building a new manager
                // also starts its subscriptions.
                return new ReachabilityManager((AuthResult) this.firstProvider.get(),
                        (ServiceManager) ((Provider) this.secondProvider).get());
            case 2:
                return new BookLicenseManager((BooksRepository) firstProvider.get(),
                        (ServiceManager) ((Provider) this.secondProvider).get());
            case 1:
                return new PageRepository((LoginStore) firstProvider.get(), (GeneralAppInfo) ((Provider) this.secondProvider).get());
            default:
                Context context = (Context) this.firstProvider.get();
                return new ContextHolder(context);
        }
    }

    public static ReachabilityProviderFactory createReachability(Provider first, Provider second) {
        return new ReachabilityProviderFactory(first, second, 0);
    }

    public static ReachabilityProviderFactory createLinked(Provider first, Provider second) {
        return new ReachabilityProviderFactory(first, second, 1);
    }

    /**
     * Sets kind 3, which builds a ContextHolder from b's Context. The module is kept in
     * secondProvider, which that case never reads.
     */
    public ReachabilityProviderFactory(ContextModule c, Provider b) {
        this.kind = 3;
        this.secondProvider = c;
        this.firstProvider = b;
    }
}
