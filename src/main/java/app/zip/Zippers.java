package app.zip;

import app.core.Holder;
import io.reactivex.functions.BiFunction;

/** Functions that join the two results of a zip. */
public final class Zippers {
    /**
     * Joins the catalogue's entry of a title (first) with the service's entry of it (second), both
     * in holders: the service's entry when there is one, else the catalogue's.
     */
    public static final BiFunction<Holder<Object>, Holder<Object>, Holder<Object>> COMBINE =
            (catalogEntry, serviceEntry) -> serviceEntry != null && serviceEntry.value != null ? serviceEntry : catalogEntry;

    private Zippers() {
    }
}
