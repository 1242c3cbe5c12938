package content;

import java.util.HashSet;
import java.util.Set;

/** Languages of the locales the service's configuration names as default (language part only). */
public final class Locales {
    public static Set<String> defaultLanguages = new HashSet<>();
}
