/*
 * Returns the current service from the app component's service manager each time it is invoked,
 * through one shared, stateless Kotlin no-argument function.
 */
package app.publications;

import app.di.AppComponent3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentUserProvider extends Lambda implements Function0 {
    public static final CurrentUserProvider INSTANCE = new CurrentUserProvider();

    public CurrentUserProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppComponent3.getInstance().getServiceManager().getCurrentService();
    }
}
