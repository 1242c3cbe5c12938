/*
 * Supplier returning the app component's catalog. CatalogRepository wraps INSTANCE in LazyKt.lazy,
 * so the lookup runs on the first getValue.
 */
package catalog2;

import app.di.AppComponent3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ManagerProvider extends Lambda implements Function0 {

    public static final ManagerProvider INSTANCE = new ManagerProvider();


    public ManagerProvider() {

        super(0);

    }

    @Override

    public final Object invoke() {

        return AppComponent3.getInstance().getCatalog();

    }

}
