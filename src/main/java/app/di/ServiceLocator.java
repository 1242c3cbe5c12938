/*
 * Keeps one static, mutable ServiceLocator slot, which stays null until something assigns it.
 */
package app.di;

public interface ServiceLocator {
    final class Instance {
        public static ServiceLocator locator;

        public static final Instance INSTANCE = new Instance();
    }
}
