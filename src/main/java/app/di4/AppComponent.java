/*
 * Declares the application component type and a process-wide holder for it.
 * ComponentHolder.component must be assigned before getComponent is called; otherwise getComponent
 * throws Kotlin's UninitializedPropertyAccessException naming "component".
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

public interface AppComponent {
    public static final int defaultValue = computeDefaultValue();

    static int computeDefaultValue() {
        return 0;
    }

    final class ComponentHolder {
        public static AppComponent component;
        public static final ComponentHolder INSTANCE = new ComponentHolder();

        public final AppComponent getComponent() {
            AppComponent component = ComponentHolder.component;
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            return component;
        }
    }
}
