/*
 * Holds a NavigationController that is assigned from outside and hands it out on request. If the
 * field is still null, it fails with a checked Exception that the method does not declare.
 */
package app.di;

import app.navigation.NavigationController;

public final class PageControllerModule {
    public NavigationController navigationController;

    public final NavigationController provideNavigationController() {
        NavigationController navigationController = this.navigationController;
        if (navigationController != null) {
            return navigationController;
        }
        // The throw keyword only satisfies the compiler here, because sneakyThrow throws itself
        // and never returns.
        throw sneakyThrow(new Exception("PageControllerModule: navigationController is null"));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
