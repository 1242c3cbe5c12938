/*
 * Singleton over one shared insertion-ordered map; getRadio returns the value stored under
 * "radio", or null when there is none.
 */
package app.image;

import java.util.LinkedHashMap;

public final class RadioRegistry {
    public static final RadioRegistry INSTANCE = new RadioRegistry();
    public static final LinkedHashMap entries = new LinkedHashMap<>();

    public final RegistryEntry getRadio() {
        return (RegistryEntry) entries.get("radio");
    }
}
