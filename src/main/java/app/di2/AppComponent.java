/*
 * Holds one process-wide AppComponent in a static field that callers must set before reading it
 * through INSTANCE; reading it while unset throws instead of returning null.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;

public interface AppComponent {

    final class Instance {

        @NotNull public static AppComponent component;

        public static final Instance INSTANCE = new Instance();

        @NotNull
        public final AppComponent getComponent() {
            AppComponent component = AppComponent.Instance.component;
            if (component == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("component");
                // Never reached, because the call above always throws, but it ends this path
                // without a return.
                throw null;
            }

            return component;
        }
    }
}
